/*
 * Draws a white header strip with an expand or collapse arrow bitmap above grouped RecyclerView
 * items and pins a copy to the top of the list. mGroup maps adapter positions that start a group
 * to a name; getItemOffsets reserves mGroupHeight above those positions and mChildItemOffset below
 * items not followed by a group start. onDraw paints the strip into that reserved gap for each
 * visible group start, and onDrawOver paints the pinned copy, pushing it up as the next group
 * arrives. init registers only position 0, and isExpand picks which bitmap is drawn.
 */
package com.cyvitec.tiku.classes.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.smartrefresh.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 悬浮分组
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {

    /**画笔对象*/
    protected Paint mPaint;
    /**
     * Fills the header strip; init sets it to opaque white.
     */
    protected Paint mBackgroundPaint;
    /**组块背景色*/
    protected int mGroutBackground;
    /**
     * Only used in init to decode the two arrow bitmaps.
     */
    private Context context;
    /**文本基线*/
    protected float mTextBaseLine;
    /**文本左右padding*/
    protected int mPaddingLeft, mPaddingRight;
    /**组快高度*/
    protected int mGroupHeight;
    /** 条目下间距*/
    protected int mChildItemOffset;

    /**
     * Keys are adapter positions where a group starts; a position without a key belongs to the
     * nearest lower key, as getCroup walks back. A HashMap is used instead of SparseArray, hence
     * the lint suppression.
     */
    @SuppressLint("UseSparseArrays")
    protected Map<Integer, String> mGroup = new HashMap<>();

    /**是否居中*/
    protected boolean isCenter;
    /**是否有头布局*/
    protected boolean isHasHeader;

    /**
     * False by default, so mShrinkBitmap is drawn until setExpand(true) is called.
     */
    private boolean isExpand; // 点击状态

    // 箭头图片
    private Bitmap mExpandBitmap, mShrinkBitmap;

    public GroupItemDecoration(Context context){
        this.context = context;
        init();
    }

    private void init(){
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(Color.parseColor("#ffffff"));
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setAntiAlias(true);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mExpandBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.clas_calendar_month_show);
        mShrinkBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.clas_calendar_week_show);

        // Makes position 0 a group start named "arrow", so the header sits above the first item
        // and getCroup finds a name for every position from 0 up.
        mGroup.put(0,"arrow");
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //在每个Item之前 绘制分组背景和箭头
        onDrawGroup(c, parent);
    }

    /**
     * Item 之前绘制背景和箭头
     */
    protected void onDrawGroup(Canvas c, RecyclerView parent) {
        final int left = 0;
        final int right = parent.getWidth();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Layout position is used here while getItemOffsets uses the adapter position; the two
            // can differ while adapter updates are pending.
            int position = params.getViewLayoutPosition();

            if (mGroup.containsKey(position)) {

                // The strip fills the gap reserved above the item, just outside its top margin;
                // e.g. a view top of 300 with margin 0 and mGroupHeight 120 fills 180 to 300.
                int top = view.getTop() - params.topMargin - mGroupHeight;
                int bottom = view.getTop() - params.topMargin;

                // 1.绘制背景
                c.drawRect(left, top, right, bottom, mBackgroundPaint);

                // 2.绘制箭头Bitmap
                int centerX = parent.getMeasuredWidth() / 2;
                // The bitmap's left edge is placed at the horizontal middle, so the arrow extends
                // right from the center; its top is 10dp below the strip top.
                int centerY = top + DensityUtil.dp2px(10);

                Bitmap bitmap = isExpand() ? mExpandBitmap : mShrinkBitmap;
                c.drawBitmap(bitmap, centerX, centerY,mPaint); // 这里这个 centerX, centerY 是bitmap 左上角的坐标

            }

        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        //在Item之后绘制悬浮头部
        onDrawOverGroup(c, parent);
    }

    /**
     * Item 之后绘制置顶背景和箭头
     */
    protected void onDrawOverGroup(Canvas c, RecyclerView parent) {
        // Assumes a LinearLayoutManager; any other layout manager makes this cast throw
        // ClassCastException.
        int topPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (topPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // No group name means there is nothing to pin, and nothing is drawn over the list.
        String groupName = getCroup(topPosition);
        if (TextUtils.isEmpty(groupName)) {
            return;
        }

        //下一组即将顶到悬浮头时，将悬浮头向上平移
        boolean flag = false;
        // Since getCroup walks backward, the next position only has a different name when it
        // starts a new group.
        String nextGroupName = getCroup(topPosition + 1);
        if (null != nextGroupName && !groupName.equals(nextGroupName)) {
            View child = parent.findViewHolderForAdapterPosition(topPosition).itemView;
            // When the first item's bottom rises above mGroupHeight, the canvas is shifted up by
            // the overlap; e.g. a bottom of 40 with mGroupHeight 120 translates by -80, so the
            // pinned strip's bottom stays at the item's bottom.
            if (child.getTop() + child.getMeasuredHeight() < mGroupHeight) {
                c.save();
                flag = true;
                c.translate(0, child.getTop() + child.getMeasuredHeight() - mGroupHeight);
            }
        }

        // The pinned strip is anchored to the list's top padding, not to any item.
        int top = parent.getPaddingTop();
        int bottom = top + mGroupHeight;
        int left = 0;
        int right = parent.getWidth();


        c.drawRect(left, top, right, bottom, mBackgroundPaint);

        // 2.绘制箭头Bitmap
        int centerX = parent.getMeasuredWidth() / 2;
        int centerY = top + DensityUtil.dp2px(10);

        Bitmap bitmap = isExpand() ? mExpandBitmap : mShrinkBitmap;
        c.drawBitmap(bitmap, centerX, centerY,mPaint);

        // restore pairs with the save made only when the canvas was translated.
        if (flag)
            c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        getItemOffsets(outRect, view, parent, position);
    }

    protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, int position) {
        if (mGroup.containsKey(position)) {
            // Group starts get mGroupHeight on top; an item followed by a group start gets no
            // bottom gap, others get mChildItemOffset. E.g. with groups at 0 and 5, item 4 gets 0
            // below and item 5 gets mGroupHeight above.
            outRect.set(0, mGroupHeight, 0, mGroup.containsKey(position + 1) ? 0 : mChildItemOffset);
        } else {
            outRect.set(0, 0, 0, mGroup.containsKey(position + 1) ? 0 : mChildItemOffset);
        }
    }

    protected String getCroup(int position){
        // Walks back to the nearest group start at or before position; it returns null when no key
        // is found down to 0, e.g. for a negative position.
        while (position >= 0) {
            if (mGroup.containsKey(position)) {
                return mGroup.get(position);
            }
            position--;
        }
        return null;
    }

    /**
     * The offset is in pixels and only takes effect at the next layout pass.
     */
    public void setChildItemOffset(int offset){
        mChildItemOffset = offset;
    }

    public void setTextColor(int color) {
        mPaint.setColor(color);
    }

    public void setTextSize(float textSize) {
        mPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // The baseline depends on both the text size and mGroupHeight, so both setters recompute
        // it; e.g. mGroupHeight 100, descent 5 and bottom minus top 30 give 50 - 5 + 15 = 60, with
        // mGroupHeight / 2 rounded down as an int.
        mTextBaseLine = mGroupHeight / 2 - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2;
    }

    public void setGroupHeight(int groupHeight) {
        mGroupHeight = groupHeight;
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        mTextBaseLine = mGroupHeight / 2 - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2;
    }

    public void setPadding(int left, int right) {
        mPaddingLeft = left;
        mPaddingRight = right;
    }

    public void setCenter(boolean center) {
        isCenter = center;
    }

    public void setHasHeader(boolean hasHeader){
        this.isHasHeader = hasHeader;
    }

    /**
     * 返回文本的中心相对于ItemView左边界x轴的距离
     */

    protected float getTextX(String content) {
        Rect bound = new Rect();
        mPaint.getTextBounds(content, 0, content.length(), bound);
        // The int width is halved before conversion to float, so odd widths round down; e.g. a 31
        // px bound gives 15.
        return bound.width() / 2; // 直接返回水平的中点
    }

    /**
     *获取文本的长度
     */
    protected float getTextLenghtPx(String content){
        Rect bound = new Rect();
        mPaint.getTextBounds(content, 0, content.length(), bound);
        // The tight bounding box width from getTextBounds, which can be narrower than the advance
        // width Paint.measureText would return.
        return bound.width();
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        // Only changes which bitmap the next draw uses; it does not request a redraw.
        isExpand = expand;
    }
}
