/*
 * A ListView that asks for as much height as all of its items need instead of its own scrolling
 * height, so it can sit inside a scrolling parent.
 */
package com.cyvitec.tiku.core.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class InnerListView extends ListView {

	public InnerListView(Context context) {
		super(context );
	}

	public InnerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InnerListView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measure at full height so all items show inside a scrolling parent
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// AT_MOST with a very large size lets the list take its full content height up to that
		// bound.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
