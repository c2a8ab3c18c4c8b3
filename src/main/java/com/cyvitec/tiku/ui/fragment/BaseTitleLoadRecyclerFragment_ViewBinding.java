/*
 * Binds and clears the recyclerView field of the base list fragment.
 */
package com.cyvitec.tiku.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.recyclerview.RefreshRecyclerView;

public class BaseTitleLoadRecyclerFragment_ViewBinding<T extends BaseTitleLoadRecyclerFragment> implements Unbinder {
	protected T target;

	public BaseTitleLoadRecyclerFragment_ViewBinding(T target, View source) {
		this.target = target;

		// Optional lookup, so a layout without this id leaves recyclerView null instead of
		// failing.
		target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.recyclerView = null;

		this.target = null;
	}
}
