/*
 * Keeps a child RoundProgressBar spinning only while this layout is attached to a window. The bar
 * is looked up once inflation finishes.
 */
package com.cyvitec.tiku.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.ptr.cyvitec.RoundProgressBar;

public class CommonLoadingLayout extends LinearLayout {

	RoundProgressBar progressBar;

	public CommonLoadingLayout(Context context) {
		super(context);
	}

	public CommonLoadingLayout(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public CommonLoadingLayout(Context context, AttributeSet attr, int flag) {
		super(context, attr, flag);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// progressBar stays null if the layout was not inflated from XML or has no
		// roundProgressBar child, so both lifecycle hooks check for null.
		if (progressBar != null) {
			progressBar.startSpinning();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (progressBar != null) {
			progressBar.stopSpinning();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
	}

}
