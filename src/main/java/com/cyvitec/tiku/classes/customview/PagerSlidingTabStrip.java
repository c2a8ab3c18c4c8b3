/*
 * Draws a horizontally scrolling row of page tabs that follows a ViewPager. setViewPager registers
 * a page-change listener and builds the tabs through notifyDataSetChanged. From then on
 * onPageScrolled stores the current position and fractional offset, which onDraw reads to slide
 * the indicator, and onPageSelected restyles the titles. Each tab is a vertical LinearLayout whose
 * child 0 is the title and child 1 the initially hidden day line, an order that setDayText,
 * updateTabStyles and indicatorBounds depend on. Drawing setters only invalidate, while text and
 * background setters rerun updateTabStyles.
 */
package com.cyvitec.tiku.classes.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * Scrollable tab row bound to a ViewPager. Each tab shows the page title with an optional day
 * line under it (setDayText); the selected tab's title takes the selected colour and an indicator
 * is drawn along the bottom, as wide as the tab or, with setIndicatorinFollowerTv, as the title.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The only direct child of the scroll view, holding one tab per adapter page in page order, so
     * a child index is a page position.
     */
    private final LinearLayout tabsContainer;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager pager;
    /**
     * Page at the left of the current swipe and how far, from 0 to 1, the pager has moved toward
     * the next page; onDraw blends the indicator between the two tabs with these.
     */
    private int currentPosition;
    private float currentPositionOffset;

    /**
     * In pixels; the constructor sets 3dp, so 6 px on a density-2 screen.
     */
    private float indicatorHeight;
    private int indicatorColor = Color.parseColor("#36B0FF");
    private boolean indicatorInFollowerTv;
    /**
     * Defaults to 0, which makes onDraw's underline rectangle empty, so the full-width underline
     * only shows after setUnderlineHeight.
     */
    private int underlineHeight;
    private int underlineColor = Color.parseColor("#1A000000");
    /**
     * Pixels, applied with COMPLEX_UNIT_PX; the constructor converts 13sp, so the user's font
     * scale is included.
     */
    private int textSize;
    private int textColor = Color.parseColor("#9AA2A6");
    private int selectedTextColor = Color.parseColor("#434D53");
    /**
     * 0 means updateTabStyles leaves tab backgrounds untouched.
     */
    private int tabBackgroundResId;
    private boolean shouldExpand;
    private boolean tabsScroll = true;
    private int tabPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets the container stretch to the strip's width when the tabs are narrower, which the
        // weighted layout of shouldExpand needs to share that width.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this the underline and indicator would never
        // be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = 3 * density;
        // Horizontal padding on both sides of every tab, for example 32 px on a density-2 screen.
        tabPadding = (int) (16 * density);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
    }

    /**
     * Builds one tab per page from the adapter's titles and follows the pager from then on.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // notifyDataSetChanged reads the adapter's count and titles, so a pager without an adapter
        // is refused here.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                // getChildAt returns null for a position past the built tabs, so scrolling is
                // skipped there while the redraw still happens.
                if (position < tabsContainer.getChildCount()) {
                    // The offset is the swiped fraction of the current tab's width: halfway from a
                    // 200 px tab toward the next one scrolls as if that tab sat 100 px further
                    // right.
                    scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
                }
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When the swipe settles, re-centres on the page the pager actually landed on,
                // with no leftover fractional offset.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scrollToChild(PagerSlidingTabStrip.this.pager.getCurrentItem(), 0);
                }
            }
        });
        // Builds the tabs only after the listener is attached.
        notifyDataSetChanged();
    }

    /**
     * Rebuilds every tab from the adapter; call after its count or titles change, and only after
     * setViewPager. Texts set with setDayText are lost, since new tabs start with the day line
     * hidden.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            // A null page title becomes an empty tab label.
            addTab(i, title == null ? "" : title.toString());
        }
        // Resets the indicator to the pager's current page; the stored offset is kept.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        // The title must stay child 0 and the day line child 1, because other methods reach them
        // by index.
        tab.addView(titleView);
        TextView dayView = new TextView(getContext());
        dayView.setGravity(Gravity.CENTER);
        dayView.setSingleLine();
        dayView.setVisibility(View.GONE);
        tab.addView(dayView);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving the pager triggers the listener callbacks, which scroll the strip and
                // restyle the tabs.
                pager.setCurrentItem(position);
            }
        });
        // With shouldExpand every tab gets zero width and weight 1, so all tabs share the strip
        // equally; otherwise each wraps its text.
        LinearLayout.LayoutParams lp = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Inserting at index position keeps child index equal to page position.
        tabsContainer.addView(tab, position, lp);
    }

    /**
     * Shows text as the second line of tab position; ignored until the tabs exist.
     */
    public void setDayText(int position, String text) {
        // Out-of-range positions, including every position before the tabs are built, are ignored.
        if (position < 0 || position >= tabsContainer.getChildCount()) return;
        TextView dayView = (TextView) ((LinearLayout) tabsContainer.getChildAt(position)).getChildAt(1);
        dayView.setText(text);
        dayView.setVisibility(View.VISIBLE);
    }

    private void updateTabStyles() {
        // Falls back to page 0 when no pager is set yet.
        int selected = pager == null ? 0 : pager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabsContainer.getChildAt(i);
            // Setting the background back to 0 later does not clear backgrounds already applied.
            if (tabBackgroundResId != 0) {
                tab.setBackgroundResource(tabBackgroundResId);
            }
            tab.setSelected(i == selected);
            // Both the title and the day line get the same size and selected or normal colour.
            for (int j = 0; j < tab.getChildCount(); j++) {
                TextView tv = (TextView) tab.getChildAt(j);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tv.setTextColor(i == selected ? selectedTextColor : textColor);
            }
        }
        invalidate();
    }

    private void scrollToChild(int position, int offset) {
        // With tabsScroll off or no tabs, the strip keeps its scroll position.
        if (!tabsScroll || tabsContainer.getChildCount() == 0) return;
        View child = tabsContainer.getChildAt(position);
        // Keeps the selected tab centred while there is room to scroll.
        int newScrollX = child.getLeft() + offset - (getWidth() - child.getWidth()) / 2;
        scrollTo(newScrollX, 0);
    }

    /**
     * Coordinates are in the scrolled content space, the same space as the tabs' getLeft values,
     * so the underline and indicator move with the tabs.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabsContainer.getChildCount() == 0) return;
        int height = getHeight();

        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        float[] current = indicatorBounds(currentPosition);
        float left = current[0];
        float right = current[1];
        // Between two pages the indicator slides from one tab's bounds to the next one's.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            float[] next = indicatorBounds(currentPosition + 1);
            left = currentPositionOffset * next[0] + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next[1] + (1f - currentPositionOffset) * right;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);
    }

    private float[] indicatorBounds(int position) {
        LinearLayout tab = (LinearLayout) tabsContainer.getChildAt(position);
        // The title's left and right are relative to its tab, so the tab's left is added.
        if (indicatorInFollowerTv) {
            View title = tab.getChildAt(0);
            return new float[]{tab.getLeft() + title.getLeft(), tab.getLeft() + title.getRight()};
        }
        return new float[]{tab.getLeft(), tab.getRight()};
    }

    public void setIndicatorHeight(float indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    /** true: the indicator is as wide as the tab's title text instead of the whole tab. */
    public void setIndicatorinFollowerTv(boolean followTitle) {
        this.indicatorInFollowerTv = followTitle;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        // In pixels; 0 hides the underline.
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    /** Text size in pixels. */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    /**
     * Takes a colour resource id and restyles the tabs at once.
     */
    public void setSelectedTextColorResource(int resId) {
        this.selectedTextColor = ContextCompat.getColor(getContext(), resId);
        updateTabStyles();
    }

    /**
     * A resource id; applied to every existing tab now and on each later restyle.
     */
    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
        updateTabStyles();
    }

    /** true: the tabs share the strip's width equally; applies to tabs built afterwards. */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
    }

    /** true: the strip scrolls to keep the selected tab in view. */
    public void setTabsScroll(boolean tabsScroll) {
        // Takes effect from the next scroll request; nothing scrolls immediately.
        this.tabsScroll = tabsScroll;
    }
}
