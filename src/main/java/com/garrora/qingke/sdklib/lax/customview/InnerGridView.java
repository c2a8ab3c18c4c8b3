/*
 * Grid view that reports the full height of all its rows instead of a clipped height, and swallows
 * drag moves so the grid never scrolls by itself, while other touch actions reach the normal grid
 * handling.
 */
package com.garrora.qingke.sdklib.lax.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class InnerGridView extends GridView {

    public InnerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerGridView(Context context) {
        super(context);
    }

    public InnerGridView(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge size makes GridView add up every row's height. Shifting
        // right by two keeps the size inside MeasureSpec's 30-bit size field, so the two mode bits
        // packed above it stay intact.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A move is reported as consumed without passing through super, so neither the grid nor
        // its items see drags. Down, up and cancel still go through normal dispatch, so item taps
        // keep working.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // 如果你是GridView的滚动，你在应该return true主动消化掉这个事件。
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
