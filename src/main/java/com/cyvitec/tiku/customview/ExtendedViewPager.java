/*
 * A ViewPager that lets a TouchImageView child decide whether a horizontal drag pans the image or
 * turns the page.
 */
package com.cyvitec.tiku.customview;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * item中含有TouchImageView时由其决定能否横向滑动的ViewPager
 *
 */
public class ExtendedViewPager extends ViewPager {

	public ExtendedViewPager(Context context) {
		super(context);
	}

	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 如果是TouchImageView，由其判断能否横向滑动，否则交给父类处理
	 */
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v instanceof TouchImageView) {
			// Passes the negated drag delta to the image view.
			return ((TouchImageView) v).canPanHorizontally(-dx);
		} else {
			return super.canScroll(v, checkV, dx, x, y);
		}
	}

}
