/*
 * A RecyclerView that, on each scroll, shows or hides two views supplied from outside. The top
 * view is hidden once the first visible item is past position 0 and shown again at position 0. The
 * bottom view slides off-screen on forward scrolls of at least 10 px and slides back on reverse
 * scrolls. Either view may be left null, and its updates are then skipped. onScrolled and the
 * animation callback share the bottom view's shown and running flags.
 */
package com.garrora.qingke.sdkbase.wdt.recycler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewListener  extends RecyclerView {
    private boolean bottomIsShow = true;
    private boolean isFristLoadData = true;
    private boolean bottomAnimIsRunning;
    private View hideOrVisableView;
    private View topView;
    private int titleHeight;
    private static final int THRESHOLD = 10;


    public RecyclerViewListener(Context context) {
        super(context);
    }

    public RecyclerViewListener(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewListener(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHideOrVisableView(View hideOrVisableView) {
        this.hideOrVisableView = hideOrVisableView;
    }

    public void setTopView(View view){
        this.topView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (Math.abs(dy) > 0){
            // The layout manager must be a LinearLayoutManager or this cast fails. The top view is
            // updated on every nonzero dy, before the threshold check.
            LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
            int firstVisibleItemPosition = lm.findFirstVisibleItemPosition();
            if (firstVisibleItemPosition > 0){
                setTopViewShowState(topView,false);
            }else{
                setTopViewShowState(topView,true);
            }
        }

        // Only moves of 10 px or more drive the bottom view. For example, dy 6 updates only the
        // top view and returns here, while dy -15 with the bottom view hidden slides it back in.
        if (Math.abs(dy) < THRESHOLD) {
            return;
        }
        if (dy < 0) {
            if (bottomIsShow) {
                return;
            }
            startBottomAnim(true);
        } else {
            if (!bottomIsShow) {
                return;
            }
            startBottomAnim(false);
        }
    }


    private void startBottomAnim(boolean show) {
        if (bottomAnimIsRunning || hideOrVisableView == null) {
            return;
        }
        bottomAnimIsRunning = true;
        // The flag is set before the animation starts, so later events in the same direction
        // return early. A reverse request that arrives before onAnimationEnd is dropped by the
        // running check.
        bottomIsShow = show;
        // Hiding translates the view by its height plus its bottom edge, e.g. 100 + 1800 = 1900
        // px. Showing returns the translation to 0.
        hideOrVisableView.animate().translationY(show ? 0 : hideOrVisableView.getHeight() + hideOrVisableView.getBottom()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                bottomAnimIsRunning = false;
            }
        });
    }
    /**
     * Both methods change only visibility and leave any translation set by the scroll animation in
     * place.
     */
    public void showBottomView() {
        hideOrVisableView.setVisibility(View.VISIBLE);
    }

    public void hideBottomView() {
        hideOrVisableView.setVisibility(View.INVISIBLE);
    }
    /**
     * Current visibility is checked first, so repeated scroll events make no redundant changes.
     * Hiding uses GONE and acts only on a VISIBLE view, so an INVISIBLE top view stays INVISIBLE.
     */
    private void setTopViewShowState(View view,boolean isShow){
        if (view==null)
            return;
        if (isShow){
            if (view.getVisibility() == View.VISIBLE)
                return;
            view.setVisibility(View.VISIBLE);
        }else{
            if (view.getVisibility() != View.VISIBLE)
                return;

            view.setVisibility(View.GONE);
        }
    }
}
