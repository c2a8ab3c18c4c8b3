/*
 * A ScrollView that reports each change of scroll position to one optional listener, passing
 * itself along with the new and old offsets.
 */
package com.garrora.qingke.sdkbase.wdt.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	/**
	 * Holds only one listener, so setting another replaces it, and null stops the reports.
	 */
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

	public void setOnScrollChangedListener(OnScrollChangedListener onScollChangedListener) {
		this.onScollChangedListener = onScollChangedListener;
	}

	public interface OnScrollChangedListener {
		/**
		 * l and t are the new horizontal and vertical scroll offsets; oldl and oldt are the
		 * previous ones.
		 */
		void onScrollChanged(MyScrollView scrollView, int l, int t, int oldl, int oldt);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The superclass handles the change first, and the listener is notified afterwards.
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScollChangedListener != null) {
			onScollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

}
