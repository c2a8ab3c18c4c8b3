/*
 * A ScrollView that passes each scroll position change, along with itself, to one optional
 * listener so outside code can follow the scroll offset.
 */
package com.garrora.qingke.sdklib.lax.customview.blank.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	public interface OnScrollChangedListener {
		void onScrollChanged(MyScrollView scrollView, int l, int t, int oldl,
							 int oldt);
	}

	private OnScrollChangedListener onScollChangedListener = null;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollChangedListener(
			OnScrollChangedListener onScollChangedListener) {
		this.onScollChangedListener = onScollChangedListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Runs after the base class has handled the change; with no listener set, the event is not
		// forwarded.
		if (onScollChangedListener != null) {
			onScollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

}
