/*
 * Binds live-chat messages to row layouts chosen by item view type. Type 999 uses the system
 * layout and only shows the text, types 0 and 1 share the "other" layout, and type 222 uses the
 * self layout. For each chat row, convert builds a name line, with a rank badge in front when the
 * sender has one, and a separate content line that goes through MoonUtil.replaceEmoticons. It then
 * picks a content background by view type. The Context passed to the constructor supplies every
 * colour and dp conversion.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgChatEntity;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.RadiusBackgroundSpan;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.emoji.MoonUtil;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;

import java.util.List;

public class ChatExpandedAdapter extends BaseMultiItemQuickAdapter<AIMsgChatEntity, BaseViewHolder> {

    private String selfUid;
    private Context mContext;

    /**
     * The registered types must match the values convert branches on: 0, 1 and 222 also select a
     * content background below, while 999 returns early.
     */
    public ChatExpandedAdapter(Context context, List<AIMsgChatEntity> data) {
        super(data);
        selfUid = UserInfoCache.getInstance().getCurrUid();
        addItemType(999, R.layout.qkrn_item_live_chat_expand_system);
        addItemType(0, R.layout.qkrn_item_live_chat_expand_other);
        addItemType(1, R.layout.qkrn_item_live_chat_expand_other);
        addItemType(222, R.layout.qkrn_item_live_chat_expand_self);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AIMsgChatEntity item, int position) {
        if (item == null) return;
        int itemType = helper.getItemViewType();
        // 系统消息
        if (itemType == 999) {
            helper.setText(R.id.tvSysMsg, item.text);
            return;
        }
        // System rows are handled before this check, so only chat rows need a user.
        if (item.user == null) return;
        int rank = item.user.rank;
        String userName = item.user.uname;
        String rankTitle = item.user.title;

        SpannableStringBuilder nameBuilder;
        int textColor = 0;
        // The name colour follows item.utype, not the view type: utype 0 and 222 get one colour,
        // and every other utype, including 1, gets the other.
        if (item.utype == 0 || item.utype == 222) {
            textColor = mContext.getResources().getColor(R.color.qkrn_color_9DE19D);
        } else {
            textColor = mContext.getResources().getColor(R.color.qkrn_color_FED351);
        }
        // A badge is drawn only when a title exists and rank is 1, 2 or 3. For example, rank 4
        // with a title, or rank 1 with an empty title, falls through to the plain "name: " form.
        if (!TextUtils.isEmpty(rankTitle) && 1 <= rank && rank <= 3) {
            int color = 0;
            int borderColor = 0;
            switch (rank) {
                case 1: {
                    color = mContext.getResources().getColor(R.color.qkrn_color_D58209);
                    borderColor = mContext.getResources().getColor(R.color.qkrn_color_FFDB45);
                    break;
                }
                case 2: {
                    color = mContext.getResources().getColor(R.color.qkrn_color_CE7832);
                    borderColor = mContext.getResources().getColor(R.color.qkrn_color_FFC596);
                    break;
                }
                case 3: {
                    color = mContext.getResources().getColor(R.color.qkrn_color_3B9CD4);
                    borderColor = mContext.getResources().getColor(R.color.qkrn_color_BFE7FE);
                    break;
                }
            }
            // Fill and border colours come from the switch above, and the two extra sizes are 4dp
            // and 1.5dp converted to pixels for this device.
            RadiusBackgroundSpan backgroundSpan = new RadiusBackgroundSpan(color, borderColor, DeviceUtil.dip2px(mContext, 4), DeviceUtil.dip2px(mContext, 1.5f));
            // The title gets the badge span at 0.8 proportion, and the appended " name: " takes
            // the name colour; title "Top" with name "Ann" gives "Top Ann: ".
            nameBuilder = SpannableStringUtils.getBuilder(rankTitle).setBackgroudSpan(backgroundSpan).setProportion(0.8f)
                    .append(" " + userName + ": ").setForegroundColor(textColor).create();
            // StyleSpan(1) is Typeface.BOLD and covers the title characters only; for "Top" that
            // is the range 0 to 3.
            nameBuilder.setSpan(new StyleSpan(1), 0, rankTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            nameBuilder = SpannableStringUtils.getBuilder(userName + ": ").setForegroundColor(textColor).create();
        }
        // The content is kept apart from the name, so emoticon replacement runs on the message
        // text alone.
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder(item.text);
        MoonUtil.replaceEmoticons(mContext, contentBuilder, 0, contentBuilder.length(), 0.3f);
        helper.setText(R.id.tvUserName, nameBuilder);
        helper.setText(R.id.tvChatContent, contentBuilder);
        //根据不同type显示背景
        switch (itemType) {
            case 0: {
                helper.setBackgroundRes(R.id.tvChatContent, R.drawable.qkrn_live_bg_chat_student_other);
                break;
            }
            case 1: {
                helper.setBackgroundRes(R.id.tvChatContent, R.drawable.qkrn_live_bg_chat_teacher);
                break;
            }
            case 222: {
                helper.setBackgroundRes(R.id.tvChatContent, R.drawable.qkrn_live_bg_chat_student_self);
                break;
            }

        }
    }
}
