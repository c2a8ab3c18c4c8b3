/*
 * Connects EyeCareCycleDialog's radio-group field and its cancel-click handler to views in the
 * inflated layout, and undoes both on unbind. The constructor fails if either required view is
 * missing. unbind may run only once; a second call throws because the target has already been
 * cleared.
 */
package com.cyvitec.tiku.base.ui.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class EyeCareCycleDialog_ViewBinding implements Unbinder {
	private EyeCareCycleDialog target;

	private View view7f0b05cd;

	@UiThread
	public EyeCareCycleDialog_ViewBinding(final EyeCareCycleDialog target, View source) {
		this.target = target;

		View view;
		target.rgEyeCareTimeGroup = Utils.findRequiredViewAsType(source, R.id.rgEyeCareTimeGroup, "field 'rgEyeCareTimeGroup'", RadioGroup.class);
		view = Utils.findRequiredView(source, R.id.tvEyeCareDialogCancel, "method 'onViewClicked'");
		view7f0b05cd = view;
		// The debouncing listener drops rapid repeat taps before calling onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		EyeCareCycleDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rgEyeCareTimeGroup = null;

		view7f0b05cd.setOnClickListener(null);
		view7f0b05cd = null;
	}
}
