/*
 * Arranges child views in wrapped rows, left to right. onMeasure and onLayout walk the children in
 * the same order with the same break rule, so the measured size matches where children are placed.
 * A row breaks before a child when the row already holds a visible child and either that child's
 * index was marked through lineFeed or the child would pass the right edge. appendTag adds a
 * TextView that reports its text to the current listener when tapped.
 */
package com.garrora.qingke.sdkmod.spe.ui.widget.tag;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

/**
 * Lays its tags out left to right, wrapping to a new row when a tag does not fit and before each
 * child index marked by lineFeed.
 */
public class TagGroup extends ViewGroup {

    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;
    /**
     * Indices count all children, GONE ones included, so a mark on a GONE child's index causes no
     * break; repeated marks of one index collapse into one.
     */
    private final Set<Integer> mLineFeeds = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        // Spacing is 4 dp truncated to whole pixels: at density 2.75 it is 11 px, at 1.5 it is 6
        // px.
        mHorizontalSpacing = (int) (4 * density);
        mVerticalSpacing = (int) (4 * density);
    }

    /**
     * Adds a tag showing the text; empty text adds nothing.
     */
    public void appendTag(CharSequence tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        TextView tagView = new TextView(getContext());
        tagView.setText(tag);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set before or after tags are
                // appended; with none set a tap does nothing.
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(((TextView) v).getText().toString());
                }
            }
        });
        addView(tagView);
    }

    public void setOnTagClickListener(OnTagClickListener l) {
        mOnTagClickListener = l;
    }

    /**
     * Starts a new row before the child at the given index.
     */
    public void lineFeed(int childIndex) {
        mLineFeeds.add(childIndex);
        // The mark changes row breaks, so a new measure and layout pass is needed for it to show.
        requestLayout();
    }

    public void removeLineFeed() {
        mLineFeeds.clear();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing wraps by width, and only line feeds start new rows.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width = 0;
        int height = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // rowWidth holds each earlier child plus one spacing after it, so rowWidth +
            // childWidth is the exact span if the child joins. With maxWidth 100, spacing 4 and
            // children 40, 40, 40: the third gives 88 + 40 = 128 > 100 and starts row two. The
            // rowWidth > 0 test keeps a child wider than maxWidth on its own row instead of
            // leaving an empty one.
            boolean newRow = rowWidth > 0 && (mLineFeeds.contains(i) || rowWidth + childWidth > maxWidth);
            if (newRow) {
                // The trailing spacing is dropped here; with no visible children rowWidth is 0 and
                // Math.max keeps the width at 0.
                width = Math.max(width, rowWidth - mHorizontalSpacing);
                height += rowHeight + mVerticalSpacing;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += childWidth + mHorizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        width = Math.max(width, rowWidth - mHorizontalSpacing);
        height += rowHeight;
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // An EXACTLY width is taken as given; otherwise the widest row plus padding. Height goes
        // through resolveSize so AT_MOST and EXACTLY limits apply.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : width,
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Same rule as onMeasure with x past the left padding standing for a non-empty row;
            // maxRight uses the laid-out width, so rows match the measure when that width equals
            // the spec's size.
            boolean newRow = x > getPaddingLeft() && (mLineFeeds.contains(i) || x + childWidth > maxRight);
            if (newRow) {
                x = getPaddingLeft();
                y += rowHeight + mVerticalSpacing;
                rowHeight = 0;
            }
            // Children are top-aligned in their row; a shorter child is not centred against a
            // taller neighbour.
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + mHorizontalSpacing;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }
}
