/*
 * Overlays a host ViewGroup with loading, error and empty views that are inflated only when first
 * needed, and switches visibility between them and a separately bound content view. The
 * constructor adds the layout to the host at full size. Each show method records the new state,
 * inflates that state's view on first use through checkNullAndInflate, hides the other overlays
 * through setGone, and then shows its own. The loading view holds a Lottie animation that the show
 * methods play or cancel. A click on the error view goes to the retry listener.
 */
package com.garrora.qingke.sdkbase.wdt.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbase.wdt.R;

/**
 * 状态选择布局
 */
public class StatusLayout extends FrameLayout implements View.OnClickListener {

    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    private View mContentView;

    /**
     * Host that this layout adds itself to; it is also passed as the parent when inflating
     * overlays, so their layout params are built for it, but the overlays are added to this layout
     * instead.
     */
    private ViewGroup viewGroup;
    LayoutInflater inflater;
    /**
     * Every show method checks these codes. currentState starts at -2, which matches none of them,
     * so the first show call of any kind always runs.
     */
    private final int StateContent = -1, StateLoading = 0, StateError = 1, StateEmpty = 2;
    // 初始，无状态
    private int currentState = -2;

    public StatusLayout(Context context, ViewGroup viewGroup) {
        super(context);
        this.viewGroup = viewGroup;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The caller only has to construct the layout, because it attaches itself as the host's
        // last child.
        viewGroup.addView(this);
        inflater = LayoutInflater.from(getContext());
    }

    /**
     * 检测为null并inflate（只会inflate一个）
     */
    private void checkNullAndInflate() {
        // Stays null when the current state's view already exists, so each overlay is added to
        // this layout at most once, however often the state changes.
        View view = null;
        switch (currentState) {
            case StateLoading:
                if (mLoadingView == null) {
                    mLoadingView = inflater.inflate(R.layout.qkwdt_common_view_lottie_page_loading,
                                                    viewGroup, false);
                    view = mLoadingView;
                    // The Lottie view is looked up once, at first inflation, and kept for the play
                    // and cancel calls in the show methods and on detach.
                    lottieLoading = view.findViewById(R.id.lottieLoading);
                }
                break;
            case StateError:
                if (mErrorView == null) {
                    mErrorView = inflater.inflate(R.layout.qkwdt_common_view_noback_error, viewGroup, false);
                    view = mErrorView;
                    // The whole error view is the retry target; onClick passes the click on to the
                    // listener.
                    view.setOnClickListener(this);
                }
                break;
            case StateEmpty:
                if (mEmptyView == null) {
                    mEmptyView = inflater.inflate(R.layout.qkwdt_common_view_empty, viewGroup,
                                                  false);
                    view = mEmptyView;
                }
                break;
        }
        if (view != null) {
            addView(view);
        }
    }

    /**
     * 绑定其他的view控件进来
     */
    public void bindView(View view) {
        // The content view is never added to this layout; only its visibility is toggled. Show
        // calls made before binding leave it untouched.
        this.mContentView = view;
    }

    public void showEmpty() {
        // Asking for the state already shown returns early, so visibility is not reset and the
        // animation is not restarted.
        if (currentState == StateEmpty) {
            return;
        }
        currentState = StateEmpty;
        checkNullAndInflate();
        if (mContentView != null) {
            mContentView.setVisibility(GONE);
        }
        setGone();
        // Not null here, because currentState was set first and checkNullAndInflate then created
        // the view if it was missing.
        mEmptyView.setVisibility(VISIBLE);
        // Stops the animation in case the previous state was loading. Example: loading then empty
        // moves the state from 0 to 2, hides the loading view and cancels its animation.
        if (lottieLoading != null) {
            lottieLoading.cancelAnimation();
        }
    }

    public void showError() {
        if (currentState == StateError) {
            return;
        }
        currentState = StateError;
        checkNullAndInflate();
        setGone();
        if (mContentView != null) {
            mContentView.setVisibility(GONE);
        }
        mErrorView.setVisibility(VISIBLE);
        if (lottieLoading != null) {
            lottieLoading.cancelAnimation();
        }
    }

    private LottieAnimationView lottieLoading;

    public void showLoading() {
        if (currentState == StateLoading) {
            return;
        }
        currentState = StateLoading;
        checkNullAndInflate();
        setGone();
        if (mContentView != null) {
            mContentView.setVisibility(GONE);
        }
        mLoadingView.setVisibility(VISIBLE);
        if (lottieLoading != null) {
            // Loops until another show method that cancels it runs, or the layout is detached.
            lottieLoading.loop(true);
            lottieLoading.playAnimation();
        }

    }

    /**
     * Hides every overlay that has been inflated and skips the ones that were never inflated, so
     * it can run before any state has been shown.
     */
    private void setGone() {
        if (mEmptyView != null) {
            if (mEmptyView.getVisibility() == VISIBLE) {
                mEmptyView.setVisibility(GONE);
            }
        }
        if (mErrorView != null) {
            if (mErrorView.getVisibility() == VISIBLE) {
                mErrorView.setVisibility(GONE);
            }
        }
        if (mLoadingView != null) {
            if (mLoadingView.getVisibility() == VISIBLE) {
                mLoadingView.setVisibility(GONE);
            }
        }
    }

    public void showSuccess() {
        if (currentState == StateContent) {
            return;
        }
        // Content needs no inflation, so with no bound view this only hides the overlays.
        currentState = StateContent;
        //这里不需要inflate
        if (mContentView != null) {
            mContentView.setVisibility(VISIBLE);
        }
        setGone();
    }

    public void setOnRetryLisenter(OnRetryLisenter lisenter) {
        this.mLisenter = lisenter;
    }

    private OnRetryLisenter mLisenter;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Reports the click to Sensors Data analytics before handling it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        //重新请求数据
        if (mLisenter != null) {
            mLisenter.onRetry();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the listeners and cancelling stops the looping animation once the layout leaves
        // the window.
        if (lottieLoading != null) {
            lottieLoading.removeAllUpdateListeners();
            lottieLoading.removeAllAnimatorListeners();
            lottieLoading.cancelAnimation();
        }
        super.onDetachedFromWindow();
    }
    public void setEmptyViewBg(@ColorRes int color){
        // Only an overlay that is already inflated is recolored. Before the first showEmpty this
        // does nothing, and the view inflated later keeps its layout background.
        if(mEmptyView!=null){
            mEmptyView.setBackgroundColor(getResources().getColor(color));
        }
    }

    public void setErrorViewBg(@ColorRes int color){
        // Same rule: this does nothing before the first showError.
        if(mErrorView!=null){
            mErrorView.setBackgroundColor(getResources().getColor(color));
        }
    }

    public void setLoadingViewBg(@ColorRes int color){
        // Same rule: this does nothing before the first showLoading.
        if(mLoadingView!=null){
            mLoadingView.setBackgroundColor(getResources().getColor(color));
        }
    }

    /**
     * Called on each click of the error view.
     */
    public interface OnRetryLisenter {
        void onRetry();
    }
}
