/*
 * A GridView that measures all of its rows at full height and swallows finger drags, so it can sit
 * inside a scrolling parent that does the scrolling.
 */
package com.cyvitec.tiku.core.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class InnerGridView extends GridView {

	public InnerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InnerGridView(Context context) {
		super(context);
	}

	public InnerGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measure at full height so all rows show inside a scrolling parent
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 keeps the size small enough to fit the MeasureSpec size bits,
		// leaving the two mode bits free.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true without calling super means neither the grid nor its items see drags,
		// while down and up events still pass through, so taps keep working.
		if (ev.getAction() == MotionEvent.ACTION_MOVE){
			return true;  
	    }
		
		
		return super.dispatchTouchEvent(ev);
	}
}
