/*
 * Shows one skin per row in a recycling list, binding each GameSkinItem's name, selection mark,
 * state label and download status into the row layout given to the constructor. The constructor
 * passes an empty list, so the adapter shows nothing until data is supplied to it.
 */
package com.cyvitec.tiku.game.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.lib.entity.myhome.GameSkinItem;

import java.util.ArrayList;

public class GameSkinListAdapter extends BaseQuickAdapter<GameSkinItem, BaseViewHolder> {

    public GameSkinListAdapter() {
        super(R.layout.game_adapter_skin_item, new ArrayList<GameSkinItem>());

    }

    @Override
    protected void convert(BaseViewHolder helper, final GameSkinItem item, int position) {
        helper.setText(R.id.tv_name, item.name);
        ImageView ivImage = helper.getView(R.id.iv_image);
        ImageView ivStartDown = helper.getView(R.id.iv_start_down);
        ProgressBar pgProgress = helper.getView(R.id.pg_progress);
        ImageView ivSelected = helper.getView(R.id.iv_selected);
        // The state label shows only when state is 0 and is hidden for every other value.
        helper.setVisible(R.id.tv_state, (item.state == 0));

        if (item.selectType == 1) {
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            ivSelected.setVisibility(View.INVISIBLE);
        }

        // Each downloadState sets image, start-download icon and progress bar together: 10 and 40
        // show bundled drawables instead of the thumbnail, only 0 shows the start icon, and only
        // 20 shows the progress bar. Any other value leaves these three views as a recycled row
        // last set them.
        if (item.downloadState == 10) {
            ivImage.setImageResource(R.drawable.game_skin_default_icon);
            ivStartDown.setVisibility(View.GONE);
            pgProgress.setVisibility(View.GONE);
        } else if (item.downloadState == 0) {
            ivStartDown.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(mContext, item.thumbpic, ivImage);
            pgProgress.setVisibility(View.GONE);

        } else if (item.downloadState == 20) {
            GlideUtils.loadImageView(mContext, item.thumbpic, ivImage);
            ivStartDown.setVisibility(View.GONE);
            pgProgress.setVisibility(View.VISIBLE);
            // If progress carries a fraction, the cast drops it, so 42.9 shows as 42.
            pgProgress.setProgress((int) item.progress);

        } else if (item.downloadState == 30) {
            GlideUtils.loadImageView(mContext, item.thumbpic, ivImage);
            ivStartDown.setVisibility(View.GONE);
            pgProgress.setVisibility(View.GONE);

        } else if (item.downloadState == 40) {
            ivImage.setImageResource(R.drawable.game_skin_continue_icon);
            ivStartDown.setVisibility(View.GONE);
            pgProgress.setVisibility(View.GONE);

        }
    }


}
