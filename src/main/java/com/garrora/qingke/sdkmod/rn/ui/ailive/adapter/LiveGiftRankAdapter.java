/*
 * Binds gift-ranking rows with an avatar, a shortened name, a "+count" label and a rank. Positions
 * 0 to 2 count as the top three and get coloured rank and title badges through setRankNumer and
 * setRankTitle, while later rows show a plain grey number. isMe then picks the row background by
 * comparing the item's uid with the current user id from SettingPrefHelper, and by whether the row
 * is in the top three.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AILiveRankListEntity;

import java.util.List;

public class LiveGiftRankAdapter extends BaseQuickAdapter<AILiveRankListEntity.AILiveRankEntity, BaseViewHolder> {

    public LiveGiftRankAdapter(@Nullable List<AILiveRankListEntity.AILiveRankEntity> data, Context context) {
        super(R.layout.qkrn_ailive_giftrank_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AILiveRankListEntity.AILiveRankEntity item, int position) {

        CircleImageView circleImageView = helper.getView(R.id.civAvatar);
        GlideUtils.loadImageView(mContext, item.onpic, circleImageView, R.drawable.qkbse_avatar_default);

        helper.setText(R.id.tvName, item.uname);
        // nums is shown with a leading plus, so 12 becomes "+12".
        helper.setText(R.id.tvHeart, "+" + item.nums);

        TextView tvName = helper.getView(R.id.tvName);
        RelativeLayout layoutFieldRank = helper.getView(R.id.layoutFieldRank);
        TextView tvRank = helper.getView(R.id.tvRank);
        TextView tvTitle = helper.getView(R.id.tvTitle);


        // Names longer than five characters are cut to five plus "...", so "Alexander" becomes
        // "Alexa...", replacing the text set above.
        if (TextUtils.isEmpty(item.uname)) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            if (item.uname.length() > 5) {
                tvName.setText(item.uname.substring(0, 5).concat("..."));
            } else {
                tvName.setText(item.uname);
            }
        }

        // The rank comes from the list position, not from the item, so the list must already be
        // sorted; position 0 shows 1.
        if (position < 3) {
            setRankNumer(tvRank, position + 1);
            // The title badge is hidden when the title is empty, but setRankTitle still sets its
            // text and colours.
            tvTitle.setVisibility(TextUtils.isEmpty(item.title) ? View.GONE : View.VISIBLE);
            setRankTitle(tvTitle, position + 1, item.title);
            isMe(position, item.uid, layoutFieldRank);
        } else {
            // Background resource 0 removes any top-three badge a recycled view carried, and the
            // grey colour replaces the badge colour.
            tvRank.setText(String.valueOf(position + 1));
            tvRank.setBackgroundResource(0);
            tvRank.setTextColor(Color.parseColor("#ff8c8c8c"));
            tvTitle.setVisibility(View.GONE);

            isMe(position, item.uid, layoutFieldRank);
        }
    }

    /**
     * An empty uid or an empty current user id gives the normal background. A match gives a "me"
     * background, in its top-three or normal variant. Any other uid gets the top-three or normal
     * background according to position.
     */
    private void isMe(int position, String uid, RelativeLayout layoutFieldRank) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(SettingPrefHelper.getInstance().getCurUserId())) {
            layoutFieldRank.setBackgroundResource(R.drawable.qkrn_ailive_bg_giftrank_normal);
        } else {
            if (uid.equals(SettingPrefHelper.getInstance().getCurUserId())) {
                if (position < 3) {
                    layoutFieldRank.setBackgroundResource(R.drawable.qkrn_ailive_bg_giftrank_me);
                } else {
                    layoutFieldRank.setBackgroundResource(R.drawable.qkrn_ailive_bg_giftrank_normal_me);
                }
            } else {
                if (position < 3) {
                    layoutFieldRank.setBackgroundResource(R.drawable.qkrn_ailive_bg_giftrank);
                } else {
                    layoutFieldRank.setBackgroundResource(R.drawable.qkrn_ailive_bg_giftrank_normal);
                }
            }
        }
    }

    /**
     * Only called with 1 to 3, which setRankColor handles, and the 6dp by 2dp padding sizes the
     * badge around the digit.
     */
    private void setRankNumer(TextView textView, int rank) {

        textView.setText(String.valueOf(rank));
        setRankColor(textView, rank);
        textView.setPadding(DeviceUtil.dip2px(mContext, 6), DeviceUtil.dip2px(mContext, 2),
                DeviceUtil.dip2px(mContext, 6), DeviceUtil.dip2px(mContext, 2));
    }

    private void setRankTitle(TextView textView, int rank, String title) {

        textView.setText(title);
        setRankTitleColor(textView, rank);
        textView.setPadding(DeviceUtil.dip2px(mContext, 3), DeviceUtil.dip2px(mContext, 1),
                DeviceUtil.dip2px(mContext, 3), DeviceUtil.dip2px(mContext, 1));
    }

    /**
     * Ranks outside 1 to 3 leave the colour and background unchanged.
     */
    private void setRankColor(TextView textView, int rank) {
        if (rank == 1) {
            textView.setTextColor(Color.parseColor("#E89216"));
            textView.setBackgroundResource(R.drawable.qkrn_ailive_bg_giftrank_one);
        } else if (rank == 2) {
            textView.setTextColor(Color.parseColor("#D18A50"));
            textView.setBackgroundResource(R.drawable.qkrn_ailive_bg_giftrank_two);
        } else if (rank == 3) {
            textView.setTextColor(Color.parseColor("#62B6E6"));
            textView.setBackgroundResource(R.drawable.qkrn_ailive_bg_giftrank_three);
        }
    }

    /**
     * Uses the same drawables as the rank badge, with a separate set of text colours.
     */
    private void setRankTitleColor(TextView textView, int rank) {
        if (rank == 1) {
            textView.setTextColor(Color.parseColor("#D58209"));
            textView.setBackgroundResource(R.drawable.qkrn_ailive_bg_giftrank_one);
        } else if (rank == 2) {
            textView.setTextColor(Color.parseColor("#CE7832"));
            textView.setBackgroundResource(R.drawable.qkrn_ailive_bg_giftrank_two);
        } else if (rank == 3) {
            textView.setTextColor(Color.parseColor("#3B9CD4"));
            textView.setBackgroundResource(R.drawable.qkrn_ailive_bg_giftrank_three);
        }
    }
}
