/*
 * Binds each ranking entry to one row of the rank list layout: avatar, name, score, credit and a
 * rank number counted from 1. The row whose uid matches the cached current uid is shown as "我"
 * with a dark rank color, and every other row shows its own name in white. Both the rank text and
 * the badge come from the adapter position, so the list must already be in rank order when it is
 * handed in.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveSuperdutyRank;

import java.util.List;

public class PKResultAdapter extends BaseQuickAdapter<AiLiveSuperdutyRank, BaseViewHolder> {
    public PKResultAdapter(List<AiLiveSuperdutyRank> liveSuperdutyRanks) {
        super(R.layout.qkrn_ailive_item_pk_rank, liveSuperdutyRanks);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiLiveSuperdutyRank item, int position) {

        GlideUtils.loadAvatar(mContext, item.onpic, (ImageView) helper.getView(R.id.iv_logo));
        String currUid = UserInfoCache.getInstance().getCurrUid();
        // TextUtils.equals treats two nulls as equal, so an item with no uid also matches when no
        // current uid is cached.
        if (TextUtils.equals(item.uid, currUid)) {
            helper.setText(R.id.tv_user_name, "我");
            helper.setTextColor(R.id.tv_rank,Color.parseColor("#2C4083"));
        } else {
            helper.setText(R.id.tv_user_name, item.uname);
            helper.setTextColor(R.id.tv_rank,Color.WHITE);
        }
        helper.setText(R.id.tv_user_score, item.score);
        helper.setText(R.id.tv_user_flower, item.credit);
        // The position starts at 0, so the first row reads "1". position+1 is summed before the
        // string is joined because + runs left to right.
        helper.setText(R.id.tv_rank, position+1+"");
        ImageView imageView = helper.getView(R.id.imageView);
        // Only the first four rows get a badge background. Later rows have their background cleared.
        switch (position) {
            case 0:
                imageView.setBackgroundResource(R.drawable.qkrn_ailive_bg_pk_no_1);
                break;
            case 1:
                imageView.setBackgroundResource(R.drawable.qkrn_ailive_bg_pk_no_2);
                break;
            case 2:
                imageView.setBackgroundResource(R.drawable.qkrn_ailive_bg_pk_no_3);
                break;
            case 3:
                imageView.setBackgroundResource(R.drawable.qkrn_ailive_bg_pk_no_4);
                break;
            default:
                imageView.setBackgroundResource(0);
                break;
        }
    }

}
