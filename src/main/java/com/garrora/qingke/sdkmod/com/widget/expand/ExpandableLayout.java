/*
 * Expands a content view below a header by setting the content's layout height, either at once or
 * through a ValueAnimator that rewrites the height each frame and calls requestLayout. Both child
 * views are looked up by id once inflation finishes. The first expand measures the content on a
 * posted runnable and caches the result in itemContentHeight, and later expands reuse that value.
 * The animators share isAnimationRunning, which blocks expand while true. When one ends while
 * isOpened is false, the content's children are removed.
 */
package com.garrora.qingke.sdkmod.com.widget.expand;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.widget.mapmain.MapExpandHeaderLayout;
import com.garrora.qingke.sdkmod.com.widget.mapmain.MapExpandItemContent;

/**
 * 可滑动的 开闭 页面
 */
public class ExpandableLayout extends LinearLayout {

    /**
     * Set and cleared by the listener added in createExpandAnimator, so it covers every animator
     * built there.
     */
    private boolean isAnimationRunning = false;
    /**
     * Only expand sets it, to true; onAnimationEnd reads it to decide whether to clear the
     * content.
     */
    private boolean isOpened = false;

    // 头部
    private MapExpandHeaderLayout mapExpandHeaderLayout;
    // item 内容
    private MapExpandItemContent mapExpandItemContent;

    /**
     * Animation length in milliseconds, read in init from the el_duration attribute.
     */
    private Integer duration;
    private TimeInterpolator interpolator = new LinearInterpolator();

    /**
     * Cached measured content height; 0 means not yet measured and makes expandItemContent measure
     * on a posted runnable first.
     */
    int itemContentHeight = 0;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        // Without the attribute, the platform's short animation time is used.
        duration = a.getInt(R.styleable.ExpandableLayout_el_duration, getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both casts require the inflated children with these ids to be of these types.
        mapExpandItemContent = (MapExpandItemContent) findViewById(R.id.mapExpandItemContent);
        mapExpandHeaderLayout = (MapExpandHeaderLayout) findViewById(R.id.mapExpandHeaderLayout);
    }


    /**
     * 不通过动画展开 menu
     */
    private void expandNoAnim() {
        measureContentHeight();
        mapExpandItemContent.setVisibility(View.VISIBLE);
        // The measured height is copied into the layout params and reapplied so the parent lays
        // the content out at that fixed size.
        mapExpandItemContent.getLayoutParams().height = mapExpandItemContent.getMeasuredHeight();
        mapExpandItemContent.setLayoutParams(mapExpandItemContent.getLayoutParams());
    }

    /**
     * 展示content 可以通过开关动画实现
     *
     * @param isOpenAnim whether the content height is animated from 0
     */
    private void expandItemContent(final boolean isOpenAnim) {
        if (itemContentHeight == 0) {
            // Posting defers measurement until after the current call returns, running it later on
            // the UI thread.
            mapExpandItemContent.post(new Runnable() {
                @Override
                public void run() {
                    Log.i("expand", "run content before height=");
                    // A spec of 0 is UNSPECIFIED with size 0, so the content reports its natural,
                    // unconstrained height.
                    mapExpandItemContent.measure(0, 0);
                    itemContentHeight = mapExpandItemContent.getMeasuredHeight();
                    Log.i("expand", "run content height=" + mapExpandItemContent.getHeight());
                    Log.i("expand", "run content height=" + mapExpandItemContent.getMeasuredHeight());
                    mapExpandItemContent.setVisibility(View.VISIBLE);

                    if (isOpenAnim) {
                        // Height is set to 0 before the animator starts so the content grows from
                        // nothing instead of showing at full size for a frame.
                        mapExpandItemContent.getLayoutParams().height = 0;
                        createExpandAnimator(0, itemContentHeight, duration, interpolator).start();
                    } else {
                        // 不带动画的， 直接到最高度
                        mapExpandItemContent.getLayoutParams().height = itemContentHeight;
                        mapExpandItemContent.setLayoutParams(mapExpandItemContent.getLayoutParams());
                    }
                }
            });

        } else {

            // The cached height is reused without remeasuring, so content that changed since the
            // first expand keeps the old height.
            if (isOpenAnim) {
                mapExpandItemContent.getLayoutParams().height = 0;
                createExpandAnimator(0, itemContentHeight, duration, interpolator).start();
            } else {
                // 不带动画的， 直接到最高度
                mapExpandItemContent.getLayoutParams().height = itemContentHeight;
                mapExpandItemContent.setLayoutParams(mapExpandItemContent.getLayoutParams());
            }

        }
    }

    /**
     * 通过动画展开 menu
     */
    private void expandAnim() {
        measureContentHeight();
        int containerHeight = mapExpandItemContent.getMeasuredHeight();
        ViewGroup.LayoutParams contentLayoutParams = mapExpandItemContent.getLayoutParams();
        // Zero height is set before the view becomes visible so it opens from closed.
        contentLayoutParams.height = 0;
        mapExpandItemContent.setVisibility(View.VISIBLE);
        createExpandAnimator(0, containerHeight,
                duration, interpolator).start();

    }

    /**
     * 真实的 列表内容高度
     */
    private void measureContentHeight() {
        // AT_MOST with a very large bound lets the content take as much height as its children
        // need.
        int contentheight = MeasureSpec.makeMeasureSpec(1073741823, MeasureSpec.AT_MOST);
        mapExpandItemContent.findViewById(R.id.llListContent).
                measure(-1, contentheight);
        mapExpandItemContent.
                measure(-1, contentheight);
        Log.i("expand", "content hegith=" + mapExpandItemContent.getMeasuredHeight());
    }

    /**
     * Holds only the animator started by collapseAnim; animators built for expanding are started
     * without being stored here.
     */
    ValueAnimator valueAnimator;

    @Override
    protected void onDetachedFromWindow() {
        // Listeners are removed before cancel because cancel reports onAnimationEnd, which could
        // otherwise clear the content of a detached view.
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private ValueAnimator createExpandAnimator(int start, int end, long duration, TimeInterpolator interpolator) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces Integer values, so the unboxing cast holds.
                int height = (int) animation.getAnimatedValue();
                mapExpandItemContent.getLayoutParams().height = height;
                mapExpandItemContent.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                isAnimationRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimationRunning = false;
                // Runs only when the layout is not marked open, so finishing an expand leaves the
                // children in place.
                if (!isOpened) {
                    mapExpandItemContent.removeAllViews();
                }
            }

        });
        return animator;
    }

    private void collapseAnim() {

        // Animates from the last measured height down to 0; for content measured at 300 px, the
        // height steps from 300 to 0 over duration.
        valueAnimator = createExpandAnimator(mapExpandItemContent.getMeasuredHeight(), 0,
                duration, interpolator);
        valueAnimator.start();
    }

    public void collapseNoAnim() {
        // Height drops to 0 at once, while visibility and children stay as they are.
        mapExpandItemContent.getLayoutParams().height = 0;
        mapExpandItemContent.setLayoutParams(mapExpandItemContent.getLayoutParams());
    }

    /**
     * check whether the layout is currently opened or closed
     *
     * @return true if disclosure is opened
     */
    public boolean isOpened() {
        return isOpened;
    }


    /**
     * get the header layoutItem
     *
     * @return the header layoutItem
     */
    public MapExpandHeaderLayout getHeaderLayout() {
        return mapExpandHeaderLayout;
    }

    /**
     * get the content layoutItem
     *
     * @return the content layoutItem
     */
    public MapExpandItemContent getContentLayout() {
        return mapExpandItemContent;
    }

    /**
     * makes the disclosure visible
     *
     * @param withAnimation ignored; the content is always expanded without animation
     */
    public void expand(boolean withAnimation) {
        // Calls made while any animator from createExpandAnimator is running are dropped.
        if (isAnimationRunning) return;
        isOpened = true;
        expandItemContent(false);
    }

    /**
     * does nothing
     *
     * @param withAnimation ignored
     */
    public void collapse(boolean withAnimation) {
    }


}
