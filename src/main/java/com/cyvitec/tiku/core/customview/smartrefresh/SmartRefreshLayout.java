/*
 * Turns vertical drags at the content's scroll limits into one offset, mSpinner, which moves the
 * header and content through translationY. onInterceptTouchEvent decides the drag direction,
 * onTouchEvent maps finger travel to moveSpinner, and onRelease starts a refresh or load, or
 * animates back through animateSpinner. Every state change goes through notifyStateChanged, which
 * forwards it to the header. mState also gates new drags: a pull only starts from None. Refreshing
 * holds the header open until finishRefresh, and Loading lasts until finishLoadmore returns the
 * state to None.
 */
package com.cyvitec.tiku.core.customview.smartrefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.cyvitec.tiku.core.customview.smartrefresh.api.RefreshHeader;
import com.cyvitec.tiku.core.customview.smartrefresh.api.RefreshKernel;
import com.cyvitec.tiku.core.customview.smartrefresh.api.RefreshLayout;
import com.cyvitec.tiku.core.customview.smartrefresh.constant.RefreshState;
import com.cyvitec.tiku.core.customview.smartrefresh.header.cyvitec.CyviTecRefreshHeader;
import com.cyvitec.tiku.core.customview.smartrefresh.listener.OnLoadmoreListener;
import com.cyvitec.tiku.core.customview.smartrefresh.listener.OnRefreshListener;
import com.cyvitec.tiku.core.customview.smartrefresh.listener.OnRefreshLoadmoreListener;
import com.cyvitec.tiku.core.customview.smartrefresh.listener.SimpleMultiPurposeListener;

/**
 * 下拉刷新、上拉加载布局。
 * 子 View 中实现了 RefreshHeader 的作为头部，放在内容上方；其余第一个子 View 作为内容。
 * 内容到顶后继续下拉，头部（和内容）随手指下移；松手时超过头部高度就进入刷新并回调 OnRefreshListener，
 * 直到 finishRefresh 后收回。内容到底后继续上拉，超过阈值松手时回调 OnLoadmoreListener，直到 finishLoadmore
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * Finger travel is halved: a 200px drag moves the spinner 100px.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 250;

    private RefreshHeader mRefreshHeader;
    private View mRefreshContent;
    private int mHeaderHeight;
    /**
     * Set equal to the header height on each re-measure, so a pull can reach twice the header
     * height.
     */
    private int mHeaderExtendHeight;
    private boolean mHeaderInitialized;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableLoadmoreWhenContentNotFull = true;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mEnableFooterTranslationContent = true;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private SimpleMultiPurposeListener mMultiPurposeListener;

    private RefreshState mState = RefreshState.None;
    /**
     * Current offset in pixels: positive means the header is pulled down by that much, negative
     * means the content is pushed up, and 0 is the rest position.
     */
    private int mSpinner;
    /**
     * Kept so that a new rebound can cancel the one still running.
     */
    private ValueAnimator mReboundAnimator;

    private final int mTouchSlop;
    private float mTouchX;
    private float mTouchY;
    /**
     * 1 for a pull-down, -1 for a pull-up, 0 while no drag is claimed; while it is 0, touch events
     * stay with the children.
     */
    private int mDragDirection;

    /**
     * Handed to the header in onInitialized so the header can reach this layout.
     */
    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The first RefreshHeader child becomes the header. The first other child becomes the
            // content, and that can be a second RefreshHeader. Any further children are only
            // measured and laid out.
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
        if (mRefreshHeader == null) {
            // 布局里没有头部时用本包的默认头部，下拉才能刷新
            mRefreshHeader = new CyviTecRefreshHeader(getContext());
            addView(mRefreshHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mRefreshHeader != null) {
            // 头部画在内容上面
            bringChildToFront(mRefreshHeader.getView());
        }
    }

    // ------------------------------------------------------------------ 测量与布局

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
            // The header is measured at its own height (UNSPECIFIED unless a fixed height is set),
            // so this layout's height doesn't squeeze it.
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                int childHeightSpec = lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidthSpec, childHeightSpec);
                // onInitialized runs on the first measure and again whenever the header's measured
                // height changes, so the thresholds used in onTouchEvent and onRelease follow the
                // header.
                if (!mHeaderInitialized || mHeaderHeight != child.getMeasuredHeight()) {
                    mHeaderHeight = child.getMeasuredHeight();
                    mHeaderExtendHeight = mHeaderHeight;
                    mHeaderInitialized = true;
                    mRefreshHeader.onInitialized(mKernel, mHeaderHeight, mHeaderExtendHeight);
                }
            } else {
                int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
                child.measure(childWidthSpec, childHeightSpec);
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
        }
        // Without an exact height, the layout wraps the tallest non-header child plus padding.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                // The header sits just above the top padding, out of view at rest; the
                // translationY set in moveSpinner slides it down into sight.
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    // ------------------------------------------------------------------ 触摸

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // The direction is decided once per gesture, on the first move that passes the
                // touch slop and is more vertical than horizontal.
                if (mDragDirection == 0) {
                    float dx = ev.getX() - mTouchX;
                    float dy = ev.getY() - mTouchY;
                    if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        if (dy > 0 && canPullDown(ev)) {
                            mDragDirection = 1;
                            // Resetting the start point makes the drag begin from zero instead of
                            // jumping by the slop distance.
                            mTouchY = ev.getY();
                        } else if (dy < 0 && canPullUp(ev)) {
                            mDragDirection = -1;
                            mTouchY = ev.getY();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragDirection = 0;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the children.
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                // Claims the gesture when the touch lands on the layout itself, provided refresh
                // or load-more is enabled.
                return mEnableRefresh || mEnableLoadmore;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    // If no child took the down event, moves come straight here, so the direction
                    // check is run from this method instead.
                    return onInterceptTouchEvent(ev);
                }
                float dy = (ev.getY() - mTouchY) * DRAG_RATE;
                if (mDragDirection > 0) {
                    // A pull-down is clamped between 0 and header height plus extension, e.g. 0 to
                    // 120 for a 60px header.
                    int max = mHeaderHeight + mHeaderExtendHeight;
                    moveSpinner((int) Math.max(0, Math.min(dy, max)), true);
                } else {
                    // A pull-up reaches at most the larger of the header height and a quarter of
                    // the layout height, e.g. 200 for an 800px layout with a 60px header.
                    int max = Math.max(mHeaderHeight, getHeight() / 4);
                    moveSpinner((int) Math.min(0, Math.max(dy, -max)), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    mDragDirection = 0;
                    onRelease();
                    return true;
                }
                return false;
            default:
                return true;
        }
    }

    /**
     * A pull-down starts only while idle and only when the content under the finger can't scroll
     * further up.
     */
    private boolean canPullDown(MotionEvent ev) {
        return mEnableRefresh && mRefreshHeader != null && mRefreshContent != null
                && mState == RefreshState.None
                && !canScroll(mRefreshContent, ev.getX(), ev.getY(), -1);
    }

    private boolean canPullUp(MotionEvent ev) {
        // If loading is off for content that doesn't fill the screen, the content must also be
        // able to scroll back up, which rules out content too short to scroll.
        return mEnableLoadmore && mLoadmoreListener != null && mRefreshContent != null
                && mState == RefreshState.None
                && !canScroll(mRefreshContent, ev.getX(), ev.getY(), 1)
                && (mEnableLoadmoreWhenContentNotFull || canScroll(mRefreshContent, ev.getX(), ev.getY(), -1));
    }

    /**
     * 触摸点下的 View（含嵌套的子 View）能否朝 direction 方向继续滚动。
     * x、y 是本布局里的坐标
     */
    private boolean canScroll(View view, float x, float y, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Moves the point into the child's coordinates, allowing for the group's scroll and
            // its translation, which is nonzero while the content is being dragged.
            float localX = x - view.getLeft() + view.getScrollX() - view.getTranslationX();
            float localY = y - view.getTop() + view.getScrollY() - view.getTranslationY();
            // Children are checked from last to first, the order in which they are drawn on top,
            // and only the first hit is followed; a point outside every child gives false.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                if (localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()) {
                    return canScroll(child, localX, localY, direction);
                }
            }
        }
        return false;
    }

    private void onRelease() {
        // Releasing at or past the header height starts a refresh and parks the header at its full
        // height; anything less springs back to None.
        if (mSpinner > 0) {
            if (mSpinner >= mHeaderHeight && mHeaderHeight > 0) {
                notifyStateChanged(RefreshState.Refreshing);
                animateSpinner(mHeaderHeight, null);
                mRefreshHeader.onRefreshReleased(this, mHeaderHeight, mHeaderExtendHeight);
                mRefreshHeader.onStartAnimator(this, mHeaderHeight, mHeaderExtendHeight);
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(this);
                } else {
                    // 没有刷新监听时，和它所代替的库一样，三秒后自己收回
                    postDelayed(this::finishRefresh, 3000);
                }
            } else {
                notifyStateChanged(RefreshState.PullDownCanceled);
                animateSpinner(0, RefreshState.None);
            }
        } else if (mSpinner < 0) {
            // Load-more fires once the content was pushed up by at least twice the touch slop,
            // e.g. 16px of spinner (32px of finger) for an 8px slop. The content springs back
            // either way, and Loading stays until finishLoadmore.
            boolean load = -mSpinner >= mTouchSlop * 2;
            animateSpinner(0, load ? null : RefreshState.None);
            if (load) {
                notifyStateChanged(RefreshState.Loading);
                mLoadmoreListener.onLoadmore(this);
            }
        } else {
            // A release at zero offset only resets the state.
            notifyStateChanged(RefreshState.None);
        }
    }

    /**
     * 移动到 spinner 位置：头部与（允许时）内容一起平移，并回调头部和多功能监听
     */
    private void moveSpinner(int spinner, boolean pulling) {
        mSpinner = spinner;
        // A spinner of 0 also takes this branch, so the rest position clears both translations.
        if (spinner >= 0 && mRefreshHeader != null) {
            mRefreshHeader.getView().setTranslationY(spinner);
            if (mRefreshContent != null) {
                mRefreshContent.setTranslationY(mEnableHeaderTranslationContent ? spinner : 0);
            }
            // percent is the offset over the header height, e.g. 90 over 60 gives 1.5; it stays 0
            // while the header height is 0.
            float percent = mHeaderHeight == 0 ? 0 : 1f * spinner / mHeaderHeight;
            if (pulling) {
                mRefreshHeader.onPullingDown(percent, spinner, mHeaderHeight, mHeaderExtendHeight);
                if (mMultiPurposeListener != null) {
                    mMultiPurposeListener.onHeaderPulling(mRefreshHeader, percent, spinner, mHeaderHeight, mHeaderExtendHeight);
                }
                // Only idle and the two pull states are switched here, crossing at the header
                // height: with a 60px header, 59 gives PullDownToRefresh and 60 gives
                // ReleaseToRefresh.
                if (mState == RefreshState.None || mState == RefreshState.PullDownToRefresh
                        || mState == RefreshState.ReleaseToRefresh) {
                    notifyStateChanged(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                }
            } else {
                mRefreshHeader.onReleasing(percent, spinner, mHeaderHeight, mHeaderExtendHeight);
                if (mMultiPurposeListener != null) {
                    mMultiPurposeListener.onHeaderReleasing(mRefreshHeader, percent, spinner, mHeaderHeight, mHeaderExtendHeight);
                }
            }
        } else if (mRefreshContent != null) {
            // A negative spinner moves only the content; the header stays hidden.
            mRefreshContent.setTranslationY(mEnableFooterTranslationContent ? spinner : 0);
        }
    }

    private void animateSpinner(int target, final RefreshState endState) {
        // Cancelling a running rebound still fires its onAnimationEnd, so that rebound's end state
        // is applied before the new one starts.
        if (mReboundAnimator != null) {
            mReboundAnimator.cancel();
        }
        // Starting from the current offset lets a rebound continue from wherever the finger or the
        // last animation left it.
        mReboundAnimator = ValueAnimator.ofInt(mSpinner, target);
        mReboundAnimator.setDuration(ANIMATION_DURATION);
        mReboundAnimator.setInterpolator(new DecelerateInterpolator());
        mReboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames go through moveSpinner with pulling false, so the header gets onReleasing
                // rather than onPullingDown.
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mReboundAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A null end state leaves mState as the caller set it, e.g. Refreshing while the
                // header is held open.
                if (endState != null) {
                    notifyStateChanged(endState);
                }
            }
        });
        mReboundAnimator.start();
    }

    private void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        // A repeated state is dropped, so the header hears about each change once.
        if (oldState != state) {
            mState = state;
            if (mRefreshHeader != null) {
                mRefreshHeader.onStateChanged(this, oldState, state);
            }
        }
    }

    // ------------------------------------------------------------------ RefreshLayout

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    /**
     * 越界回弹。这个布局只在下拉刷新、上拉加载时拖动内容，本来就不越界回弹
     */
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enable) {
        return this;
    }

    /**
     * 越界拖动。这个布局只在下拉刷新、上拉加载时拖动内容，本来就不越界拖动
     */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enable) {
        return this;
    }

    /**
     * 滚到底部时自动加载更多。这个布局只在上拉时加载，本来就不自动加载
     */
    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        return this;
    }

    /**
     * 内容不满一屏时是否可以上拉加载
     */
    public SmartRefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        mEnableLoadmoreWhenContentNotFull = enable;
        return this;
    }

    /**
     * 下拉时内容是否跟着头部下移
     */
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        mEnableHeaderTranslationContent = enable;
        return this;
    }

    /**
     * 上拉时内容是否跟着上移
     */
    public SmartRefreshLayout setEnableFooterTranslationContent(boolean enable) {
        mEnableFooterTranslationContent = enable;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    /**
     * 监听头部的拖动与回弹；和它所代替的库一样，另设的刷新、加载监听不变
     */
    public SmartRefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        // Does nothing unless a refresh is running, so a second call returns without effect.
        if (mState != RefreshState.Refreshing || mRefreshHeader == null) {
            return this;
        }
        // The header's returned delay keeps its finished look on screen before it retracts; a
        // negative value counts as 0.
        int delay = mRefreshHeader.onFinish(this, success);
        notifyStateChanged(RefreshState.RefreshFinish);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateSpinner(0, RefreshState.None);
            }
        }, Math.max(0, delay));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (mState == RefreshState.Loading) {
            // Passes through LoadFinish so the header sees loading end before the state returns to
            // None; no animation is needed because the content already sprang back on release.
            notifyStateChanged(RefreshState.LoadFinish);
            notifyStateChanged(RefreshState.None);
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }
}
