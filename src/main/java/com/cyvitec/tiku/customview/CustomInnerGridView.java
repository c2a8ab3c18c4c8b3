/*
 * A GridView that measures to the full height of its content and ignores touches, so it can sit
 * inside a scrolling parent.
 */
package com.cyvitec.tiku.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * 适用于在ScrollView中以非滚动的方式显示内容的GridView
 *
 */
public class CustomInnerGridView extends GridView {

    public CustomInnerGridView(Context context) {
        super(context);
    }

    public CustomInnerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInnerGridView(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
    }

    /***
     * 重写该方法，使GridView按全部内容的高度测量
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST bound lets GridView measure every row instead of limiting itself to
        // a scrollable height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                536870911, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    //不处理任何触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false means neither the grid nor its items receive the gesture, and it goes
        // back to the parent.
        return false;
    }
}
