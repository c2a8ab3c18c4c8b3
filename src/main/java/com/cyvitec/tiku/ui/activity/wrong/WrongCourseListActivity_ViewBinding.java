/*
 * Connects WrongCourseListActivity's annotated fields to views in the inflated layout, routes taps
 * on the back text to its onClick, and undoes both in unbind. Each lookup throws if the view is
 * missing, putting the description string in the error.
 */
package com.cyvitec.tiku.ui.activity.wrong;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

public class WrongCourseListActivity_ViewBinding<T extends WrongCourseListActivity> extends
		BaseTitleLoadRecyclerActivity_ViewBinding<T> {
	private View backView;

	public WrongCourseListActivity_ViewBinding(T target, View source) {
		super(target, source);

		View view;
		view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onClick'");
		target.tvTitleBack = Utils.castView(view, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
		// Kept so unbind can detach the listener from this same view.
		backView = view;
		// The debouncing listener drops taps that arrive before the previous one has been handled,
		// so a quick double tap does not call onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick();
			}
		});
		target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
		target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
		target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
		target.linWrongCourseContent = Utils.findRequiredViewAsType(source, R.id.linWrongCourseContent, "field 'linWrongCourseContent'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		// Read into a local before super.unbind() so the fields below can still be cleared through
		// it afterwards.
		T target = this.target;

		super.unbind();

		target.tvTitleBack = null;
		target.tvTitleTitle = null;
		target.tvTotal = null;
		target.rlCommonTitle = null;
		target.linWrongCourseContent = null;

		backView.setOnClickListener(null);
		backView = null;
	}
}
