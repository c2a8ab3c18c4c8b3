/*
 * A status layout that can be declared in XML and shows, as its own children, a loading, error or
 * empty overlay, each inflated only when first needed, or a bound content view. Each show method
 * sets the state, inflates that overlay into this layout the first time through
 * checkNullAndInflate, hides the other overlays through setGone, and shows its own. The error
 * overlay holds a retry area and a back button that can be hidden. Clicks on them pass a short
 * double-click guard in onClick before reaching the retry or back listener.
 */
package com.garrora.qingke.sdkbase.wdt.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbase.wdt.R;
import com.garrora.qingke.sdklib.som.util.ClickUtil;

/**
 * 状态选择布局
 */
public class StatusLayout2 extends FrameLayout implements View.OnClickListener {

    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    private View mContentView;

    LayoutInflater inflater;
    /**
     * Every show method checks these codes. currentState starts at -2, which matches none of them,
     * so the first show call always runs.
     */
    private final int StateContent = -1, StateLoading = 0, StateError = 1, StateEmpty = 2;
    // 初始，无状态
    private int currentState = -2;
    /**
     * Read only when the error overlay is first inflated; changing it later does not update a back
     * button that already exists.
     */
    private boolean isShowBack = true;

    /**
     * Used for XML inflation. No overlay exists until a show method asks for one.
     */
    public StatusLayout2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(getContext());
    }

    public void setShowBack(boolean showBack) {
        isShowBack = showBack;
    }

    public StatusLayout2(Context context) {
        this(context, null);
    }

    /**
     * 检测为null并inflate（只会inflate一个）
     */
    private void checkNullAndInflate() {
        View view = null;
        switch (currentState) {
            case StateLoading:
                if (mLoadingView == null) {
                    // Inflating with this as parent but without attaching gives the view params
                    // for this FrameLayout; addView below attaches it exactly once.
                    mLoadingView = inflater.inflate(R.layout.qkwdt_common_view_loading, this, false);
                    view = mLoadingView;
                }
                break;
            case StateError:
                if (mErrorView == null) {
                    mErrorView = inflater.inflate(R.layout.qkwdt_common_view_error, this, false);
                    view = mErrorView;
                    // The error layout must contain llError and ivBack, or the listener calls
                    // below throw.
                    LinearLayout llError=mErrorView.findViewById(R.id.llError);
                    ImageView ivBack=mErrorView.findViewById(R.id.ivBack);
                    llError.setOnClickListener(this);
                    // The back button follows isShowBack at this moment. For example,
                    // setShowBack(false) followed by showError hides the button and clears its
                    // listener.
                    if (isShowBack){
                        ivBack.setVisibility(VISIBLE);
                        ivBack.setOnClickListener(this);
                    }else{
                        ivBack.setVisibility(GONE);
                        ivBack.setOnClickListener(null);
                    }

                }
                break;
            case StateEmpty:
                if (mEmptyView == null) {
                    mEmptyView = inflater.inflate(R.layout.qkwdt_common_view_empty, this, false);
                    view = mEmptyView;
                }
                break;
        }
        // Stays null when the overlay already exists, so nothing is added twice.
        if (view != null) {
            addView(view);
        }
    }

    /**
     * 绑定其他的view控件进来
     */
    public void bindView(View view) {
        // The content view's visibility is toggled but it is never added here. Show calls made
        // before binding leave it untouched.
        this.mContentView = view;
    }

    public void showEmpty() {
        // Asking for the current state again returns early and changes nothing.
        if (currentState == StateEmpty) {
            return;
        }
        currentState = StateEmpty;
        checkNullAndInflate();
        if (mContentView != null) {
            mContentView.setVisibility(GONE);
        }
        setGone();
        // Not null here, because checkNullAndInflate ran after the state was set.
        mEmptyView.setVisibility(VISIBLE);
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
    }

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
    }

    /**
     * Hides only the overlays that have been inflated, so it works before any of them exist.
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

    public void setOnBackLisenter(onBackLisenter lisenter) {
        this.mBackLisenter = lisenter;
    }

    private OnRetryLisenter mLisenter;
    private onBackLisenter mBackLisenter;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every click is tracked for analytics, including clicks the double-click check then
        // drops.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        // A click that ClickUtil reports as a fast repeat, with 500 passed in, is ignored, so
        // retry or back is not fired twice.
        if (ClickUtil.isFastDoubleClick(500)){
            return;
        }
        // The click is routed by id: llError retries and ivBack goes back. Any other id does
        // nothing.
        if (id==R.id.llError){
            if (mLisenter != null) {
                mLisenter.onRetry();
            }
        }else if (id==R.id.ivBack){
            if (mBackLisenter != null) {
                mBackLisenter.onBack();
            }
        }
    }

    public void setEmptyViewBg(@ColorRes int color) {
        // Only an overlay that is already inflated is recolored; before the first showEmpty this
        // does nothing. The two setters below follow the same rule.
        if (mEmptyView != null) {
            mEmptyView.setBackgroundColor(getResources().getColor(color));
        }
    }

    public void setErrorViewBg(@ColorRes int color) {
        if (mErrorView != null) {
            mErrorView.setBackgroundColor(getResources().getColor(color));
        }
    }

    public void setLoadingViewBg(@ColorRes int color) {
        if (mLoadingView != null) {
            mLoadingView.setBackgroundColor(getResources().getColor(color));
        }
    }

    public interface OnRetryLisenter {
        void onRetry();
    }

    /**
     * Callback for the error overlay's back button. It can only fire if isShowBack was true when
     * that overlay was inflated.
     */
    public interface onBackLisenter {
        void onBack();
    }
}
