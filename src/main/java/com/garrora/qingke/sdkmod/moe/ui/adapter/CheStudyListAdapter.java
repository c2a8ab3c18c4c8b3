/*
 * Fills each rank row from a StudyProgRank: avatar, user name, a time from the item's audio or
 * video record, like count and icon, and a rank badge taken from the row's adapter position. It
 * starts with an empty list. Each branch sets its views both ways so that recycled rows don't keep
 * an earlier item's state.
 */
package com.garrora.qingke.sdkmod.moe.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.date.DateUtils;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.entity.StudyProgRank;

import java.util.ArrayList;

public class CheStudyListAdapter extends BaseQuickAdapter<StudyProgRank, BaseViewHolder> {
    public CheStudyListAdapter() {
        super(R.layout.qkmoe_che_item_yuwen_studylist_rank, new ArrayList<StudyProgRank>());
    }

    @Override
    protected void convert(BaseViewHolder holder, StudyProgRank item, int position) {
        // The avatar view must be a CircleImageView for this cast; the default avatar drawable is
        // passed along with the picture url.
        GlideUtils.loadImageView(mContext, item.onpic, (CircleImageView) holder.getView(R.id.civAvatar), R.drawable.qkbse_avatar_default);
        holder.setText(R.id.tv_user_name, item.uname);

        // The audio record's time wins over the video's when both exist. With neither, the text is
        // cleared.
        if (item.record != null && item.record.audio != null) {
            holder.setText(R.id.tv_study_num, DateUtils.getTimeRangeNew(item.record.audio.ctime));
        } else if (item.record != null && item.record.video != null) {
            holder.setText(R.id.tv_study_num, DateUtils.getTimeRangeNew(item.record.video.ctime));
        } else {
            holder.setText(R.id.tv_study_num, "");
        }

        // With no record, the like count shows 0 rather than being left blank.
        if(item.record!=null) {
            holder.setText(R.id.tvGood, String.valueOf(item.record.num));
        }else{
            holder.setText(R.id.tvGood, "0");
        }
        ImageView ivGood = (ImageView) holder.getView(R.id.iv_good);
        // Only islikes equal to 1 shows the liked icon; any other value shows the unliked one.
        ivGood.setImageResource(item.islikes == 1 ? R.drawable.qkmoe_class_dyna_like_done : R.drawable.qkmoe_class_dyna_like_undone);
        // Registers the like area as a child click target, so taps on it reach the adapter's child
        // click handling.
        holder.addOnClickListener(R.id.llGoodLayout);

        ImageView mIvSort = (ImageView) holder.getView(R.id.iv_sort);
        TextView mTvSort = (TextView) holder.getView(R.id.tv_sort);
        // Positions 0 to 2 get medal images; from 3 on, the text shows position plus one, so
        // position 3 reads 4.
        if (position < 3) {

            mIvSort.setVisibility(View.VISIBLE);
            mTvSort.setVisibility(View.GONE);

            if (position == 0) {
                mIvSort.setImageResource(R.drawable.qkbse_ic_rank_01);
            } else if (position == 1) {
                mIvSort.setImageResource(R.drawable.qkbse_ic_rank_02);
            } else {
                mIvSort.setImageResource(R.drawable.qkbse_ic_rank_03);
            }
        } else {

            mIvSort.setVisibility(View.GONE);
            mTvSort.setVisibility(View.VISIBLE);
            mTvSort.setText(String.valueOf(position + 1));
        }

        View rootView = holder.getView(R.id.rl_item_content_root);
        // Set on every bind so a reused row reflects this item's isSelected, not the previous
        // item's.
        rootView.setSelected(item.isSelected);

    }
}
