/*
 * Connects WrongScanActivity's back image and pager fields to views in the inflated layout, sends
 * back-image taps through a debouncing listener to onClick, and reverses both in unbind. A missing
 * view makes the lookup throw with the description string.
 */
package com.cyvitec.tiku.ui.activity.wrong;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class WrongScanActivity_ViewBinding<T extends WrongScanActivity> extends
		BaseActivity_ViewBinding<T> {
	private View backView;

	public WrongScanActivity_ViewBinding(T target, View source) {
		super(target, source);

		View view;
		view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
		target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
		// Kept so unbind can clear the listener on the same view.
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick();
			}
		});
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
	}

	@Override
	public void unbind() {
		// Read before super.unbind() so the fields below can still be cleared through it
		// afterwards.
		T target = this.target;

		super.unbind();

		target.imgBack = null;
		target.viewPager = null;

		backView.setOnClickListener(null);
		backView = null;
	}
}
