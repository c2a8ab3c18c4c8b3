/*
 * Binds the home fragment's title bar views and content container after the base binding has set
 * recyclerView, and clears them again on unbind.
 */
package com.cyvitec.tiku.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvitec.tiku.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> extends BaseTitleLoadRecyclerFragment_ViewBinding<T> {
	public HomeFragment_ViewBinding(T target, View source) {
		super(target, source);

		// Required lookups, so a layout missing any of these ids fails at bind time rather than
		// later.
		target.linHomeContent = Utils.findRequiredViewAsType(source, R.id.linHomeContent, "field 'linHomeContent'", LinearLayout.class);
		target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
		target.tvTitleBack = Utils.findRequiredViewAsType(source, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
		target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
		target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// These fields are cleared before super.unbind nulls target; the check above makes a
		// second unbind throw before any field is touched.
		target.linHomeContent = null;
		target.tvTitleRight = null;
		target.tvTitleBack = null;
		target.tvTitleTitle = null;
		target.rlCommonTitle = null;

		super.unbind();
	}
}
