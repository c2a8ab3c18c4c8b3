/*
 * Shows a swipeable series of poster images from an array of image URLs, creating one full-size
 * ImageView per page and removing it when the pager discards that page.
 */
package com.cyvitec.tiku.classes.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cyvitec.tiku.core.util.glide.GlideUtils;

public class TrainingCampReportPosterAdapter extends PagerAdapter{

    private String[] imageArr = new String[0];
    @Override
    public int getCount() {
        return null == imageArr ? 0 : imageArr.length;
    }

    /**
     * Replaces the URL array and refreshes the pager; passing null empties it, because getCount
     * treats null as zero pages.
     */
    public void notifyDataSetChanged(String[] imageArr) {
        this.imageArr = imageArr;
        super.notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        ImageView imageView = new ImageView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        // The position comes from the pager and is always below getCount, so it indexes the array
        // that is current at this moment.
        GlideUtils.loadImageView(context, imageArr[position], imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(@NonNull Object object){
        // POSITION_NONE makes the pager destroy and recreate every page on each refresh, so pages
        // built from the old array are never reused for the new URLs.
        return POSITION_NONE;
    }
}
