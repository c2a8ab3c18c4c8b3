/*
 * Supplies tab titles and an underline indicator to a MagicIndicator CommonNavigator from a list
 * of strings. getCount and getTitleView both read mTitle, and notifyDataSetChanged(List) swaps in
 * a new list and asks the navigator to rebuild its titles. A click on a title is forwarded with
 * that title's index to the registered ItemClickListener, if one is set. Every title uses the same
 * grey normal color and blue selected color, and the indicator is a short rounded line in the same
 * blue.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.indicator;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.cyvitec.tiku.new_classes.ui.customview.FlipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SimpleIndicatorAdapter extends CommonNavigatorAdapter {
    /**
     * Starts empty, so getCount is zero until data arrives; notifyDataSetChanged stores the
     * caller's list reference rather than copying it.
     */
    private List<String> mTitle = new ArrayList<>();

    @Override
    public int getCount() {
        return mTitle.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        FlipPagerTitleView titleView = new FlipPagerTitleView(context);
        titleView.setText(mTitle.get(index));
        titleView.setSwitchSize(14,18);
        titleView.setNormalColor(Color.parseColor("#828D93"));
        titleView.setSelectedColor(Color.parseColor("#1DB4FF"));
        // The listener field is read at click time, so a listener set after the titles are built
        // still gets clicks; index is the position captured for this view.
        titleView.setOnClickListener(v -> {

            if(mItemClickListener != null){
                mItemClickListener.onItemClickListener(v,index);
            }
        });
        return titleView;
    }

    public void notifyDataSetChanged(List<String> result){

        // A null list is ignored, which keeps the old titles and skips the rebuild.
        if(result != null){
           this. mTitle = result;
            notifyDataSetChanged();
        }
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {

        LinePagerIndicator indicator = new LinePagerIndicator(context);

        // MODE_EXACTLY makes the line use the fixed 15dp width set below instead of the title's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

        indicator.setLineHeight(UIUtil.dip2px(context, 3));

        indicator.setLineWidth(UIUtil.dip2px(context, 15));

        indicator.setRoundRadius(UIUtil.dip2px(context, 3));

        indicator.setStartInterpolator(new AccelerateInterpolator());

        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

        indicator.setColors(Color.parseColor("#1DB4FF"));
        return indicator;
    }

    public interface ItemClickListener{
        void onItemClickListener(View view, int index);
    }

    /**
     * Null until setItemClickListener is called; while it is null, title clicks do nothing.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener listener){
        this.mItemClickListener = listener;
    }
}
