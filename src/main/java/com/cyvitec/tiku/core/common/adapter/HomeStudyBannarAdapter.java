/*
 * ViewPager adapter with one ImageView page per slide; a tap on a page passes that slide to the
 * listener. In loop mode the page count is Integer.MAX_VALUE and each position maps to a slide by
 * modulo, so swiping never reaches an end. An empty list always gives zero pages.
 */
package com.cyvitec.tiku.core.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.home.home.HomeSlide;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：每页一张图片，点击回调对应的 HomeSlide；循环模式下页数取极大值，按下标取模对应到图片
 */
public class HomeStudyBannarAdapter extends PagerAdapter {

    public interface OnBannerClickListener {
        void onBannerClick(HomeSlide clickBean);
    }

    private final Context mContext;
    private final List<HomeSlide> mList;
    /** 所在模块名，标记这组轮播图的来源 */
    private final String mName;
    /**
     * When true, getCount reports Integer.MAX_VALUE instead of the list size.
     */
    private boolean mLooper;
    private OnBannerClickListener mListener;

    public HomeStudyBannarAdapter(Context context, List<HomeSlide> list, String name) {
        this.mContext = context;
        this.mList = list == null ? new ArrayList<HomeSlide>() : list;
        this.mName = name;
    }

    public void setLooper(boolean looper) {
        this.mLooper = looper;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        // Returning 0 for an empty list also keeps instantiateItem from computing position % 0.
        if (mList.isEmpty()) {
            return 0;
        }
        return mLooper ? Integer.MAX_VALUE : mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With 3 slides, page 7 shows slide 7 % 3 = 1; without looping, positions are already in
        // range.
        final HomeSlide slide = mList.get(position % mList.size());
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Falls back to onpic when pic is null or empty.
        String pic = TextUtils.isEmpty(slide.pic) ? slide.onpic : slide.pic;
        GlideUtils.loadImageView(mContext, pic, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBannerClick(slide);
                }
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The ImageView itself is the page key: isViewFromObject compares against it, and
        // destroyItem removes it.
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
