/*
 * Supplies ViewPager pages from a list of TrainingItem, building a new HomeCampView for each
 * position the pager asks for, with the shared systemTime, and detaching it again when the pager
 * discards it. getItemPosition always returns POSITION_NONE. Because of that, every
 * notifyDataSetChanged makes the pager drop all current pages and rebuild them, so setDataList and
 * notifyDataSetChanged(List) redraw with the new list.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cyvitec.tiku.base.customview.home.HomeCampView;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.homeclass.TrainingItem;

import java.util.ArrayList;
import java.util.List;

public class HomeSyncCampPageAdapter extends PagerAdapter {

    private List<TrainingItem> mList = new ArrayList<>();

    private Context mContext;
    private int listSize;

    private  int systemTime;


    public HomeSyncCampPageAdapter(List<TrainingItem> mList, Context mContext, int systemTime) {
        this.mList = mList;
        this.mContext = mContext;
        this.systemTime = systemTime;

    }

    public  void setDataList( List<TrainingItem> mList,int systemTime){
        this.mList =mList;
        this.systemTime = systemTime;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list counts as 0 pages, so instantiateItem is never asked for a position
        // in that case.
        listSize = AppUtil.isEmptyColls(mList) ? 0 : mList.size();
        return listSize;
    }
    /**
     * Unlike setDataList, this keeps the previous systemTime.
     */
    public void notifyDataSetChanged(List<TrainingItem> mList){
        this.mList = mList;
        super.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Pages are never recycled: each request builds a fresh view, and destroyItem only removes
        // it from the container.
        HomeCampView homeCampView = new HomeCampView(mContext,systemTime);
        homeCampView.setData(mList.get(position));
        container.addView(homeCampView);
        return homeCampView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough here.
        return view == object;
    }


}
