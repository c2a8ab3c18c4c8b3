package com.cyvitec.tiku.core.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.R;

/**
 * 自定义状态布局
 */
public class StatusLayout extends FrameLayout implements View.OnClickListener {

    private ViewGroup viewGroup;
    private View mContentView;
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private View tabView;
    private OnRetryLisenter mLisenter;

    private final int StateContent = -1;
    private final int StateLoading = 0;
    private final int StateError = 1;
    private final int StateEmpty = 2;
    /**
     * Starts outside every state so that the first show call always runs.
     */
    private int currentState = -2;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (mLisenter != null) {
            mLisenter.onRetry();
        }
    }

    public void setOnRetryLisenter(OnRetryLisenter lisenter) {
        this.mLisenter = lisenter;
    }


    public StatusLayout(Context context, ViewGroup group) {
        super(context);
        this.viewGroup = group;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        this.setLayoutParams(params);
        viewGroup.addView(this);
        inflater = LayoutInflater.from(getContext());
    }

    LayoutInflater inflater;

    /**
     * Inflates the view for the current state once and adds only a newly inflated view, so
     * repeated switches reuse the same child.
     */
    private void checkNullAndInflate() {
        View state = null;
        switch (currentState) {
            case StateLoading:
                if (mLoadingView == null) {
                    // The group is passed only to build layout params; the view is added to this
                    // layout.
                    mLoadingView = inflater.inflate(R.layout.common_view_loading, viewGroup, false);
                    state = mLoadingView;
                }
                break;
            case StateError:
                if (mErrorView == null) {
                    mErrorView = inflater.inflate(R.layout.common_view_error, viewGroup, false);
                    state = mErrorView;
                    // Only the error view handles clicks; a tap calls onRetry.
                    mErrorView.setOnClickListener(this);
                }
                break;
            case StateEmpty:
                if (mEmptyView == null) {
                    mEmptyView = inflater.inflate(R.layout.common_view_empty, viewGroup, false);
                    state = mEmptyView;
                }
                break;
        }

        if (state != null) {
            addView(state);
        }
    }

    public void bindView(View view) {
        mContentView = view;
    }

    public void showEmpty() {
        if (currentState == StateEmpty) return;
        currentState = StateEmpty;
        checkNullAndInflate();

        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
        if (tabView != null) {
            tabView.setVisibility(View.GONE);
        }

        // Hides every overlay, including the one just inflated, before making the target visible
        // again.
        setGone();
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void showError() {
        if (currentState == StateError) return;
        currentState = StateError;

        checkNullAndInflate();
        setGone();

        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
        if (tabView != null) {
            tabView.setVisibility(View.GONE);
        }

        mErrorView.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        if (currentState == StateLoading) return;
        currentState = StateLoading;

        checkNullAndInflate();
        setGone();

        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }

        if (tabView != null) {
            tabView.setVisibility(View.GONE);
        }
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void setGone() {
        if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
        }
        if (mErrorView != null && mErrorView.getVisibility() == View.VISIBLE) {
            mErrorView.setVisibility(View.GONE);
        }
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    public void showSuccess() {
        if (currentState == StateContent) return;
        currentState = StateContent;

        if (mContentView != null) {
            mContentView.setVisibility(View.VISIBLE);
        }

        if (tabView != null) {
            tabView.setVisibility(View.VISIBLE);
        }
        // Content is shown first, then every overlay is hidden.
        setGone();
    }

    public void setTabView(View tabView) {
        this.tabView = tabView;
    }


    /**
     * 设置空页面背景
     */
    public void setEmptyViewBg(@ColorRes int colorId) {
        if (mEmptyView != null) {
            mEmptyView.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    /**
     * 设置错误页面背景
     */
    public void setErrorViewBg(@ColorRes int colorId) {
        if (mErrorView != null) {
            mErrorView.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    /**
     * 设置loading页面背景
     */
    public void setLoadingViewBg(@ColorRes int colorId){
        if (mLoadingView != null){
            mLoadingView.setBackgroundColor(getResources().getColor(colorId));
        }
    }


    public interface OnRetryLisenter {
        void onRetry();
    }
}
