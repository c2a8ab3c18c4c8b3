/*
 * Renders each chat message as a single TextView line in one shared layout, reading the kind of
 * message from item.utype rather than from a view type. System messages (utype 999) show their
 * plain text in a fixed colour. Every other message joins an optional rank badge, a coloured
 * "name: " prefix and the message text into one spannable. MoonUtil.replaceEmoticons then runs
 * across that whole string before it is set on the view.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgChatEntity;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.RadiusBackgroundSpan;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.emoji.MoonUtil;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;

import java.util.List;

public class ChatHistoryAdapter extends BaseQuickAdapter<AIMsgChatEntity, BaseViewHolder> {

    public ChatHistoryAdapter(List<AIMsgChatEntity> data) {
        super(R.layout.qkrn_live_item_text_chat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AIMsgChatEntity item, int position) {
        // Only non-system messages need a user, so a system message is still shown when user
        // is null.
        if (item == null || (item.utype != 999 && item.user == null)) return;
        TextView textView = helper.getView(R.id.tvChatContent);
        if (item.utype == 999) {
            textView.setTextColor(mContext.getResources().getColor(R.color.qkrn_color_83D6FF));
            textView.setText(item.text);
        } else {
            // The text colour is set on both branches because a recycled view may come from a
            // system row, whose colour would otherwise carry over.
            textView.setTextColor(0xffffffff);
            int textColor = 0;
            // For the prefix colour, utype 0 or 222 gets one colour and any other non-system utype
            // gets the other.
            if (item.utype == 0 || item.utype == 222) {
                textColor = mContext.getResources().getColor(R.color.qkrn_color_9DE19D);
            } else {
                textColor = mContext.getResources().getColor(R.color.qkrn_color_FED351);
            }
            String userName = item.user.uname;
            String rankTitle = item.user.title;
            int rank = item.user.rank;
            SpannableStringBuilder builder;
            // The badge appears only for a non-empty title with rank 1 to 3; every other case uses
            // the plain prefix.
            if (!TextUtils.isEmpty(rankTitle) && 1 <= rank && rank <= 3) {
                int color = 0;
                int borderColor = 0;
                switch (rank) {
                    case 1:
                        color = mContext.getResources().getColor(R.color.qkrn_color_D58209);
                        borderColor = mContext.getResources().getColor(R.color.qkrn_color_FFDB45);
                        break;
                    case 2:
                        color = mContext.getResources().getColor(R.color.qkrn_color_CE7832);
                        borderColor = mContext.getResources().getColor(R.color.qkrn_color_FFC596);
                        break;
                    case 3:
                        color = mContext.getResources().getColor(R.color.qkrn_color_3B9CD4);
                        borderColor = mContext.getResources().getColor(R.color.qkrn_color_BFE7FE);
                        break;
                }
                RadiusBackgroundSpan backgroundSpan = new RadiusBackgroundSpan(color, borderColor, DeviceUtil.dip2px(mContext, 4), DeviceUtil.dip2px(mContext, 1.5f));
                // Title "Top", name "Ann" and text "hi" produce "Top Ann: hi", and the bold span
                // below covers 0 to 3.
                builder = SpannableStringUtils.getBuilder(rankTitle).setBackgroudSpan(backgroundSpan).setProportion(0.8f)
                        .append(" " + userName + ": ").setForegroundColor(textColor).append(item.text).create();
                builder.setSpan(new StyleSpan(1), 0, rankTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                builder = SpannableStringUtils.getBuilder(userName + ": ").setForegroundColor(textColor)
                        .append(item.text).create();
            }

            // The range spans the whole line, so emoticons in the title or name are replaced as
            // well as those in the message.
            MoonUtil.replaceEmoticons(mContext, builder, 0, builder.length(), 0.3f);
            textView.setText(builder);
        }

    }
}
