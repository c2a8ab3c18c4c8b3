/*
 * Horizontal strip of star tabs, one per score entry, held in a single LinearLayout row inside a
 * horizontal scroll view. setupTabSize rebuilds the row from scratch and selects tab 0.
 * setSelectedTab moves the selection and smoothly scrolls the chosen tab to the centre, while
 * setItemScore updates one tab's look. Taps only report the tab's position to the listener and do
 * not change the selection themselves. Each tab's selection overlay image depends on whether its
 * stored score is above zero.
 */
package com.garrora.qingke.sdkmod.spe.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.qingke.sdklib.som.util.DensityUtil;
import com.garrora.qingke.sdkmod.spe.R;

import java.util.ArrayList;
import java.util.List;

public class EngTabStarGroup extends HorizontalScrollView {
    /**
     * Pairs a tab view with its index in the row; lookups by index read this field rather than
     * child order.
     */
    public static class TabItem {
        int position;
        StarStateView content;

        public TabItem(StarStateView content) {
            this.content = content;
        }
    }

    /**
     * Holds two stacked children: the selection overlay is added first, so FrameLayout draws it
     * under the star text view.
     */
    public static class StarStateView extends FrameLayout {
        private TextView mTextView;
        private View mSelectState;
        /**
         * Last score parsed from a digit-only string. It stays 0 if none was given, and it picks
         * the overlay drawable in setSelectStateImage.
         */
        private int curScore;


        public StarStateView(Context context, String score) {
            super(context);
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            createSelectStateView(context, layoutParams);
            createAnswerStateView(context, score);
        }

        private void createSelectStateView(Context context, LayoutParams layoutParams) {
            mSelectState = new TextView(context);
            mSelectState.setBackgroundResource(R.drawable.qkspe_ic_book_start_cur);
            mSelectState.setVisibility(GONE);
            addView(mSelectState, layoutParams);
        }

        private void createAnswerStateView(Context context, String score) {
            mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            mTextView.setTextColor(Color.parseColor("#CC7A34"));
            mTextView.setTypeface(Typeface.DEFAULT_BOLD);
            mTextView.setBackgroundResource(R.drawable.qkspe_ic_book_star_normal);
            // A non-empty, digit-only score marks the star as done through setScore; a null, empty
            // or non-numeric score keeps the normal background. Digit strings beyond the int range
            // make parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(score) && TextUtils.isDigitsOnly(score)) {
                this.curScore = Integer.parseInt(score);
                setScore(score);
            }
            addView(mTextView, new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        public void setScore(String score) {
            if (mTextView != null) {
                // The done background is applied on every call, even for a non-numeric string;
                // only the curScore update depends on the digit check.
                mTextView.setBackgroundResource(R.drawable.qkspe_ic_book_star_do);
                if (!TextUtils.isEmpty(score) && TextUtils.isDigitsOnly(score)) {
                    curScore = Integer.parseInt(score);
                }
                setSelectStateImage();
            }
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // Shows or hides the overlay, then refreshes its drawable. For example, curScore 3
            // gives qkspe_ic_book_start_cur_study and curScore 0 gives qkspe_ic_book_start_cur.
            mSelectState.setVisibility(selected ? VISIBLE : GONE);
            setSelectStateImage();
        }

        private void setSelectStateImage() {
            if (mSelectState == null) {
                return;
            }
            if (curScore > 0) {
                mSelectState.setBackgroundResource(R.drawable.qkspe_ic_book_start_cur_study);
            } else {
                mSelectState.setBackgroundResource(R.drawable.qkspe_ic_book_start_cur);
            }
        }
    }

    private List<TabItem> mTabItems = new ArrayList<>();
    private LinearLayout mChildGroup;
    private OnStarClickListener mOnStarClickListener;

    public interface OnStarClickListener {
        void onStarClick(int position);
    }

    public EngTabStarGroup(Context context) {
        this(context, null);
    }

    private TabItem mSelectItem;
    /**
     * When false, tab clicks are swallowed and the listener is not called.
     */
    private boolean isStarEnabled = true;
    public EngTabStarGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EngTabStarGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mChildGroup = new LinearLayout(context);
        // With splitting off, a second finger's events go to the view that took the first finger,
        // not to another star.
        mChildGroup.setMotionEventSplittingEnabled(false);
        mChildGroup.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * The row is attached here, after removeAllTabViews has cleared the scroll view, so the scroll
     * view keeps the single direct child that HorizontalScrollView allows.
     */
    private void setupViews() {
        addView(mChildGroup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * width is the number of tabs to create, and scores must hold at least that many entries or
     * scores[i] throws ArrayIndexOutOfBoundsException. A width of 0 leaves an empty row with no
     * selection. One LayoutParams instance with 4dp side margins is shared by every tab.
     */
    public void setupTabSize(int width, String[] scores) {
        removeAllTabViews();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtil.dp2px(4);
        layoutParams.setMargins(margin, 0, margin, 0);

        for (int i = 0; i < width; i ++) {
            addNewTab(i, scores[i], layoutParams);
        }

        setupViews();

        // Selects the first tab without scrolling, because the row has just been rebuilt.
        selectTabItem(0, false);
    }

    public void setOnStarClickListener(OnStarClickListener onStarClickListener){
        this.mOnStarClickListener = onStarClickListener;
    }
    private void removeAllTabViews() {
        // Clears both the scroll view's child and the row's tabs, and drops the selection so the
        // next selectTabItem has no stale tab to deselect.
        removeAllViews();
        if (mChildGroup != null) {
            mChildGroup.removeAllViews();
        }
        mTabItems.clear();
        mSelectItem = null;
    }

    public void setItemScore(int pos, String score) {
        TabItem item = getTabByPosition(pos);
        if (item != null) {
            item.content.setScore(score);
        }
    }

    private void addNewTab(final int position, String score, LinearLayout.LayoutParams layoutParams) {
        TabItem item = createTabItem(position, score);
        mTabItems.add(item);
        mChildGroup.addView(item.content, layoutParams);
    }
    private TabItem createTabItem(final int position, String score) {
        StarStateView content = new StarStateView(getContext(),score);
        TabItem item = new TabItem(content);

        // Each tab captures its own position. The click only reports that position, and selection
        // is left to the caller, for example through setSelectedTab.
        content.setOnClickListener(v -> {
            if (isStarEnabled) {
                if (mOnStarClickListener != null)
                    mOnStarClickListener.onStarClick(position);
            }
        });
        item.position = position;
        return item;
    }

    /**
     * Returning false without calling super means touch events reaching this view are not handled
     * by it; the row moves through scrollToItem instead.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mChildGroup
                .getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // The row is centred when it is narrower than the strip and otherwise uses default
        // placement so it can scroll. The params are null until setupViews has attached the row.
        if (mChildGroup.getMeasuredWidth() < getMeasuredWidth()) {
            layoutParams.gravity = Gravity.CENTER;
        } else {
            layoutParams.gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY;
        }
    }

    /**
     * An unknown pos still deselects the old tab and leaves mSelectItem null, so getSelectedTab
     * then returns -1.
     */
    private void selectTabItem(int pos, boolean isScrollTo) {
        if (mSelectItem != null) {
            mSelectItem.content.setSelected(false);
        }

        TabItem item = getTabByPosition(pos);
        if (item != null) {
            item.content.setSelected(true);

            if (isScrollTo) {
                scrollToItem(pos);
            }
        }

        mSelectItem = item;
    }

    private void scrollToItem(int pos) {
        TabItem item = getTabByPosition(pos);
        if (item == null) {
            return;
        }

        int scrollX = getScrollX();
        int viewWidth = getWidth();

        StarStateView lv = item.content;

        // Scrolls by the distance from the visible centre to the tab's centre. For example,
        // scrollX 100 and width 400 put the visible centre at 300; a tab at left 500 with width 60
        // has its centre at 530, so the strip scrolls by 230.
        int x = scrollX + viewWidth / 2;
        int deltaX = lv.getLeft() + lv.getWidth() / 2 - x;

        smoothScrollBy(deltaX, 0);
    }
    private TabItem getTabByPosition(int pos) {
        for (TabItem tabItem : mTabItems) {
            if (tabItem.position == pos) {
                return tabItem;
            }
        }
        return null;
    }
    public void setSelectedTab(int pos) {
        selectTabItem(pos, true);
    }

    public int getSelectedTab() {
        return mSelectItem == null ? -1 : mSelectItem.position;
    }

    public void setStarEnabled(boolean starEnabled) {
        isStarEnabled = starEnabled;
    }
}
