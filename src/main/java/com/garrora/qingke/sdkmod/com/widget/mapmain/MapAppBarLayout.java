/*
 * A LinearLayout that turns a list's scroll deltas into header effects. It fades two title views
 * according to the accumulated distance and scrolls its parent view within height limits that
 * depend on the nav state. setTitleView and setNavState must be called before recyclerViewScroll,
 * because that method dereferences the views and divides by navTabHeight. recyclerViewScroll also
 * records the scroll direction in a flag, which the scrollTo override reads when this view itself
 * is scrolled.
 */
package com.garrora.qingke.sdkmod.com.widget.mapmain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.com.R;

public class MapAppBarLayout extends LinearLayout {
    public static final int NAV_STATE_NONE = 1;//没有导航
    public static final int NAV_STATE_ONLY_TAB = 2;//只有top tab 导航
    public static final int NAV_STATE_TAB_BUTTON = 3;//标题导航条+大海报
    public static final int NAV_STATE_ONLY_BUTTON = 4;//只有大海报导航

    private int navState;
    private int navTotalHeight;
    private int navTabHeight;
    private int navButtonHeight;
    /**
     * Running sum of every dy passed to recyclerViewScroll. Nothing resets it, so it can go
     * negative when more downward than upward movement arrives.
     */
    private int totalDistanceY = 0;


    public MapAppBarLayout(Context context) {
        super(context);
    }

    public MapAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapAppBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MapAppBarLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    View titleSwitchGoodView, titleNavTabView;

    public void setTitleView(View titleSwitchGoodView, View titleNavTabView) {
        this.titleSwitchGoodView = titleSwitchGoodView;
        this.titleNavTabView = titleNavTabView;
    }

    View tabNavView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up after inflation because XML children exist only then; it stays null if the id
        // is absent.
        tabNavView = findViewById(R.id.magicHeaderTab);
    }

    public void setNavState(int navState, int navTotalHeight, int navTabHeight, int navButtonHeight, boolean disableAlpha) {
        this.navState = navState;
        this.navTotalHeight = navTotalHeight;
        this.navTabHeight = navTabHeight;
        this.navButtonHeight = navButtonHeight;
        Logger.i("MapAppBarLayout", "setNavState navTotalHeight=" + navTotalHeight + ",navTabHeight=" + navTabHeight + ",navButtonHeight=" + navButtonHeight + ",navState=" + navState);
    }

    private boolean isDonwPull;

    /**
     * 1、如果totalDistanceY < navTabHeight 是tab显示+button一起;totalDistanceY隐藏button
     */
    public void recyclerViewScroll(int dy) {
        totalDistanceY += dy;
        if (navState == NAV_STATE_ONLY_TAB || navState == NAV_STATE_TAB_BUTTON) {
            // For example, with navTabHeight 100, a total of 40 gives alpha 0.6 and a total of 150
            // gives -0.5.
            float alpha = 1.0f - (float) totalDistanceY / navTabHeight;
            titleSwitchGoodView.setAlpha(alpha);

            if (dy > 0 && totalDistanceY >= navTabHeight) {//bottom
                // Reached only on upward scroll past one tab height. With navTabHeight 100, a
                // total of 200 gives alpha 1.0, so full opacity comes at twice the tab height.
                float alphaTabNavTitle = (totalDistanceY) / (navTabHeight * 2.0f);
                titleNavTabView.setAlpha(alphaTabNavTitle);
            }

            if (dy < 0) {//top
                // Scrolling down updates the tab title at any distance, so it fades back as the
                // total shrinks.
                float alphaTabNavTitle = totalDistanceY / (navTabHeight * 2.0f);
                titleNavTabView.setAlpha(alphaTabNavTitle);
            }
        }
        if (dy > 0) {//上滑 
            // Cleared here and set when pulling down; scrollTo reads it.
            isDonwPull = false;
            // The parent is scrolled, and the limit is checked against the parent's scrollY.
            if (((View) getParent()).getScrollY() < navTotalHeight) {
                ((View) getParent()).scrollBy(0, dy);
            }
        }

        if (dy < 0) {//下滑
            isDonwPull = true;
            // While pulling down, the parent follows only if it is scrolled at least
            // navTabHeight, or if it is partly scrolled and the total is back under navTabHeight.
            if (navState == NAV_STATE_TAB_BUTTON || navState == NAV_STATE_ONLY_BUTTON) {
                int parentScrollY = ((View) getParent()).getScrollY();
                // For example, with navTabHeight 100, a parent at 120 follows, and a parent at 50
                // with a total of 80 follows. A parent at 50 with a total of 150 stays put.
                if (parentScrollY >= navTabHeight || (parentScrollY > 0 && totalDistanceY < navTabHeight))
                    ((View) getParent()).scrollBy(0, dy);
            } else if (navState == NAV_STATE_ONLY_TAB) {
                // With tab only, the parent follows back down only once the total is under one tab
                // height and the parent is still scrolled.
                if (totalDistanceY < navTabHeight && ((View) getParent()).getScrollY() > 0) {
                    ((View) getParent()).scrollBy(0, dy);
                }
            }
        }
        Logger.i("MapAppBarLayout", "recyclerViewScroll totalDistanceY=" + totalDistanceY);
    }

    @Override
    public void scrollTo(int x, int y) {
        Logger.i("MapAppBarLayout", "recyclerViewScroll scrollTo=" + y);
        if ((navState == NAV_STATE_TAB_BUTTON || navState == NAV_STATE_ONLY_BUTTON)) {
            if (isDonwPull) {
                // While pulling down past navTotalHeight, any requested y is replaced by
                // navButtonHeight. For example, a request for 500 becomes navButtonHeight.
                if (totalDistanceY > navTotalHeight) {
                    y = navButtonHeight;
                }
            }
        }
        // Negative offsets are clamped to 0, so the content is never scrolled above its start.
        y = (y < 0) ? 0 : y;
        super.scrollTo(x, y);
    }
}
