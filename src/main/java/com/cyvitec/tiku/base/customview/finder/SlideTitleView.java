/*
 * Horizontally scrolling title strip that builds one tab view per TitleBean, sized so that up to
 * three tabs share the screen width. setData rebuilds the row from a list and marks tabs by each
 * bean's isSelect. A tap only reports the bean's position to the listener; the owner is expected
 * to call setTitleSelected, which updates the beans, scrolls the tab toward the center and
 * restyles every tab. The list passed to setData is kept by reference and changed in place on
 * selection.
 */
package com.cyvitec.tiku.base.customview.finder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

import java.util.List;

public class SlideTitleView extends HorizontalScrollView implements View.OnClickListener {
    private OnSlideTitleClickListener mListener;

    /**
     * Same list object the caller passed in; selectBean writes isSelect into these beans directly.
     */
    private List<TitleBean> mDatas;
    private LinearLayout llTitleContent;

    public SlideTitleView(Context context) {
        this(context , null);
    }

    public SlideTitleView(Context context, AttributeSet attrs) {
        this(context, attrs , 0);
    }

    public SlideTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Fills the viewport so that a row of three or fewer tabs stretches across the full width.
        setFillViewport(true);
        llTitleContent = new LinearLayout(context);
        llTitleContent.setOrientation(LinearLayout.HORIZONTAL);
        llTitleContent.setGravity(Gravity.CENTER_VERTICAL);
        llTitleContent.setLayoutParams(new  FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,  FrameLayout.LayoutParams.MATCH_PARENT));
        addView(llTitleContent);
    }


    public void setOnSlideTitleClickListener(OnSlideTitleClickListener l){
        this.mListener = l;
    }


    /**
     * 根据点击进行切换
     * @param position
     */
    public void setTitleSelected(int position){
        // Ignored before the first setData, because there are no beans or child views to update
        // yet.
        if (mDatas == null) return;

        selectBean(position);
        selectTitle(position);
    }

    /**
     * 覆盖数据
     *
     * @param data
     */
    public void setData(List<TitleBean> data) {
        this.mDatas = data;

        // The previous title views are cleared first, so a null or empty list leaves the row empty.
        llTitleContent.removeAllViews();
        if (AppUtil.isEmptyColls(mDatas)) return;


        // Computed once for the whole list, so every tab gets the same width.
        int itemW = getItemW(mDatas.size());

        for (int i = 0 ; i< mDatas.size(); i++){
            View v = LayoutInflater.from(getContext()).inflate(R.layout.find_finder_horizontalview_item , llTitleContent , false);
            LinearLayout.LayoutParams  l = new LinearLayout.LayoutParams(itemW, DeviceUtil.dip2px(getContext() , 45));
            l.setMargins(DeviceUtil.dip2px(getContext(), 8) , 0 , 0 ,0);
            v.setLayoutParams(l);
            // The view id is the list index, not the bean's position field.
            v.setId(i);

            TextView titleTv = v.findViewById(R.id.tvSubject);

            View viewLine = v.findViewById(R.id.view_line);
            viewLine.setVisibility(mDatas.get(i).isSelect ? VISIBLE : INVISIBLE);
            titleTv.setText(mDatas.get(i).name);
            titleTv.setSelected(mDatas.get(i).isSelect);
            // onClick reads the bean back from this tag, so the reported position comes from the
            // bean's own position field, which the caller must set.
            v.setTag(R.id.tag_first , mDatas.get(i) );

            v.setOnClickListener(this);
            //不加进去 宽度无效
            llTitleContent.addView(v , i);
        }

    }


    /**
     * 计算item的宽度
     *
     * @param size - item的个数
     * @return
     */
    private int getItemW(int size) {
        // Usable width is the screen width minus 24dp, split evenly among up to three tabs, or by
        // 3.6 for more tabs so that a partly visible tab hints at scrolling. For example, at
        // 1080px and density 3: 1080 - 72 = 1008, which gives 504 for two tabs and 280 for five.
        return (int) ((DeviceUtil.getScreenW(getContext()) - DeviceUtil.dip2px(getContext(), 24)) / (size <= 3 ? size : 3.6));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        Object tag = v.getTag(R.id.tag_first);
        if (tag != null && tag instanceof TitleBean) {
            int pos = ((TitleBean) tag).position;
            // The tap does not change selection here; the highlight only moves when the listener
            // calls setTitleSelected.
            if (mListener != null) mListener.onSlideTitleClick(pos);
        }
    }

    private void selectBean(int pos){
        if (mDatas == null) return;

        for (int i = 0 ; i< mDatas.size(); i++){
            // Exactly one bean ends up selected when pos is in range; an out-of-range pos clears
            // every bean.
            mDatas.get(i).isSelect = pos == i;
        }
    }

    private void selectTitle(int position) {
        final int wSize = DeviceUtil.getScreenW(getContext());
        for (int i = 0; i < llTitleContent.getChildCount(); i++) {
            if (position < llTitleContent.getChildCount()) {
                View child = llTitleContent.getChildAt(position);
                final int childW = child.getMeasuredWidth();
                //点击时滚动到中间
                final int h = child.getLeft() + childW / 2 - wSize / 2;
                this.smoothScrollTo(h, 0);
            }
        }

        // 设置选中颜色
        for (int i = 0; i < mDatas.size(); i++) {
            View c = llTitleContent.getChildAt(i);
            TextView tv = c.findViewById(R.id.tvSubject);
            tv.setSelected(mDatas.get(i).isSelect);

            View viewLine = c.findViewById(R.id.view_line);
            viewLine.setVisibility(mDatas.get(i).isSelect ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Plain holder for one tab: name is the shown text, isSelect the highlight flag, and position
     * the value reported on click.
     */
    public static class TitleBean{
        public String id;
        public String name;
        public boolean isSelect;
        public int  position;
    }

    public interface OnSlideTitleClickListener {
        void onSlideTitleClick(int position);
    }
}
