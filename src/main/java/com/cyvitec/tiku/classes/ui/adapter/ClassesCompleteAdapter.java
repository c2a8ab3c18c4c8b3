/*
 * Binds ranking rows for users who completed something, showing each user's avatar, name and
 * completion time. The rank marker depends on adapter position: positions 0 to 2 show one of three
 * badge images, and later positions show the 1-based number as text. The adapter starts with an
 * empty list, and data is supplied later through the base adapter.
 */
package com.cyvitec.tiku.classes.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.ClassesRankItem;

import java.util.ArrayList;

public class ClassesCompleteAdapter extends BaseQuickAdapter<ClassesRankItem, BaseViewHolder> {

    public ClassesCompleteAdapter() {
        super(R.layout.clas_view_complete, new ArrayList<>());
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ClassesRankItem item, int position) {
        if (item == null) {
            return;
        }
        GlideUtils.loadAvatar(mContext, item.onpic,
                (CircleImageView) helper.getView(R.id.civAvatar));

        helper.setText(R.id.tv_user_name, item.uname);
        // utime is a string of seconds. It is converted to an int and formatted as month-day
        // hour:minute.
        helper.setText(R.id.tv_study_num, "完成时间:" + DateUtils.getTimeBySecond(AppUtil.string2Int(item.utime), "MM-dd HH:mm"));
        ImageView ivSort = (ImageView) helper.getView(R.id.iv_sort);
        TextView tvSort = (TextView) helper.getView(R.id.tv_sort);
        // Only the first three positions get image badges. From position 3 on, the text shows
        // position + 1, so position 4 displays "5". Both views are set on every bind, because
        // holders are reused between the two cases.
        if (position < 3) {
            ivSort.setVisibility(View.VISIBLE);
            tvSort.setVisibility(View.GONE);
            if (position == 0) {
                //前三排名
                ivSort.setImageResource(R.drawable.clas_ic_rank_01);
            } else if (position == 1) {
                //前三排名
                ivSort.setImageResource(R.drawable.clas_ic_rank_02);
            } else {
                //前三排名
                ivSort.setImageResource(R.drawable.clas_ic_rank_03);
            }
        } else {
            ivSort.setVisibility(View.GONE);
            tvSort.setVisibility(View.VISIBLE);
            tvSort.setText(String.valueOf(position + 1));
        }
    }
}
