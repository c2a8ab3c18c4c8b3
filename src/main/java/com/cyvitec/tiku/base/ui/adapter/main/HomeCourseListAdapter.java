/*
 * Binds course category entries into two-column cards showing cover, title, intro and lesson
 * count. Each cover is made square with an edge of half the screen width minus 60dp, and the side
 * margins depend on whether the position falls in the left or the right column.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.home.course.HomeCateList;

import java.util.ArrayList;

/**
 * @description : 课程列表
 */
public class HomeCourseListAdapter extends BaseQuickAdapter<HomeCateList, BaseViewHolder> {

    /**
     * Cover edge in pixels, computed on the first bind and reused after that. For example, a 1080
     * px wide screen at density 3 gives (1080 − 180) / 2 = 450.
     */
    int itemWidth;

    public HomeCourseListAdapter() {
        super(R.layout.item_home_goods_column, new ArrayList<HomeCateList>());
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeCateList item, int position) {
        if (itemWidth <= 0) {
            itemWidth = (DeviceUtil.getScreenW(mContext)- DeviceUtil.dip2px(mContext,60)) / 2;
        }
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_intro,item.intro);
        RoundedImageView iv = holder.getView(R.id.iv_pic);
        GlideUtils.loadImageView(mContext, item.onpic, iv, R.drawable.book_cover_default);
        holder.setVisible(R.id.tvCourseNum,item.cnums>0);
        holder.setVisible(R.id.tvJoinNum,false);
        holder.setText(R.id.tvCourseNum,"共"+item.cnums+"讲");
        holder.setText(R.id.tvJoinNum,item.unums+"人学习");
        LinearLayout llHomeColumn = holder.getView(R.id.llHomeColumn);
        RecyclerView.LayoutParams p;
        // Odd positions are right cells with a 10dp inner and 20dp outer margin, and even
        // positions are left cells with the margins mirrored. Each card also gets a 20dp top
        // margin.
        if (position % 2 == 1) {
            p = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.setMargins(DeviceUtil.dip2px(mContext, 10), DeviceUtil.dip2px(mContext, 20), DeviceUtil.dip2px(mContext, 20), 0);
        } else {
            p = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.setMargins(DeviceUtil.dip2px(mContext, 20), DeviceUtil.dip2px(mContext, 20), DeviceUtil.dip2px(mContext, 10), 0);
        }
        llHomeColumn.setLayoutParams(p);
        // The cast requires the cover's parent in the layout to be a FrameLayout. Setting both
        // width and height to itemWidth makes the cover square.
        FrameLayout.LayoutParams ivLP = (FrameLayout.LayoutParams) iv.getLayoutParams();
        ivLP.height = ivLP.width = itemWidth;
        iv.setLayoutParams(ivLP);
    }
}
