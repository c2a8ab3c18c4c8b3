/*
 * Renders honor ranking rows: the user name, the prosperity after a fixed label, and the rank in
 * the font applied by UiUtil.setFonntsBebasNeue. Each row also shows a circular avatar that uses
 * avatar_default as its fallback image.
 */
package com.cyvitec.tiku.game.ui.adapter;

import android.widget.TextView;

import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.lib.entity.myhome.HonorRankingItem;

import java.util.ArrayList;

public class GameHonorRankAdapter extends BaseQuickAdapter<HonorRankingItem, BaseViewHolder> {
    /**
     * Only stored by setIsNeed; convert never reads it.
     */
    private boolean isNeed;

    public GameHonorRankAdapter() {
        super(R.layout.game_adapter_honor_rank_item, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HonorRankingItem item, int position) {
        helper.setText(R.id.tv_honor_name, item.uname);
        // The font is applied on every bind, before the rank text is set.
        UiUtil.setFonntsBebasNeue(helper.itemView.getContext(), (TextView) helper.getView(R.id.tv_honor_sort));
        // String concatenation turns a null prosperity into the text "null" after the label.
        helper.setText(R.id.tv_honor_num, "繁荣度： " + item.prosperity);
        helper.setText(R.id.tv_honor_sort, item.rank);
        CircleImageView imageView = helper.getView(R.id.iv_honor_avatar);
        GlideUtils.loadAvatar(mContext, item.onpic, R.drawable.avatar_default, imageView);

    }

    public void setIsNeed(boolean isNeed) {
        this.isNeed = isNeed;
    }
}
