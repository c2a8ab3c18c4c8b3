/*
 * Lists answer-ranking results with name, credit score, avatar and a rank marker. The rank arrives
 * as a string: "1", "2" and "3" are drawn as badge images, and any other value is shown as text.
 * Rank "1" also sets the boolean passed to setGone for the MVP flag. Each row background is a
 * rounded rectangle with corner radius 8.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garrora.qingke.sdkbas.bse.util.ShapeBuilder;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveAnswerUser;

import java.util.ArrayList;

public class LiveSettlementRankingAdapter extends BaseQuickAdapter<LiveAnswerUser, BaseViewHolder> {

    public LiveSettlementRankingAdapter() {
        super(R.layout.qkrn_ailive_settlement_ranking_item, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveAnswerUser item, int position) {
        // The calls chain because each setter returns the holder, and the background shape is
        // rebuilt on every bind.
        helper.setText(R.id.tvRankingName, item.uname)
                .setText(R.id.tvRankingScore, item.credit)
                .setText(R.id.tvRankingChampionFlag, "MVP")
                .setGone(R.id.tvRankingChampionFlag, TextUtils.equals("1", item.rank))
                .setBackground(R.id.liveConsItemRankingBg,
                        ShapeBuilder.rectangle()
                                .solidColor("#FFFFF3EE")
                                .cornerRadius(8f)
                                .build());
        wrapperRanking((TextView) helper.getView(R.id.tvRankingNumber), item.rank);
        GlideUtils.loadImageView(mContext, item.onpic, (ImageView) helper.getView(R.id.ivRankingHeaderIcon), R.drawable.qkbse_avatar_default);
    }

    /**
     * The text is cleared first so a recycled view given a top-three badge does not show an old
     * number over it, as when a row moves from rank 7 to rank 2. For ranks past 3, the text is set
     * and the background made transparent, which removes a leftover badge.
     */
    private void wrapperRanking(TextView tvRankingNumber, String rank) {
        tvRankingNumber.setText("");
        if (TextUtils.equals("1", rank)) {
            tvRankingNumber.setBackgroundResource(R.drawable.qkrn_ailive_ic_ranking_number_one);
        } else if (TextUtils.equals("2", rank)) {
            tvRankingNumber.setBackgroundResource(R.drawable.qkrn_ailive_ic_ranking_number_two);
        } else if (TextUtils.equals("3", rank)) {
            tvRankingNumber.setBackgroundResource(R.drawable.qkrn_ailive_ic_ranking_number_their);
        } else {
            tvRankingNumber.setText(rank);
            tvRankingNumber.setBackgroundColor(ContextCompat.getColor(tvRankingNumber.getContext(), android.R.color.transparent));
        }
    }
}
