/*
 * ListView that reports the full height of all its rows, so it can sit inside a scrolling parent
 * without scrolling on its own.
 */
package com.cyvitec.tiku.base.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class NestedListView extends ListView {

	public NestedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits, and with
        // AT_MOST it lets the list measure to its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST); 
        super.onMeasure(widthMeasureSpec, expandSpec);  
	}
	
}
