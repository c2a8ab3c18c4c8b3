/*
 * Binds the textbook version screen's layout into the activity and sends clicks on the back and
 * right title views to onClick(View), which tells them apart by id. Listeners are debounced and
 * removed again in unbind. findRequiredView throws if a view is missing.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

public class TeamSelectTeachActivity_ViewBinding<T extends TeamSelectTeachActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
	private View viewSource;
	private View viewSource1;

	public TeamSelectTeachActivity_ViewBinding(final T target, View source) {
		super(target, source);
		target.activityTeamTeachVersion = Utils.findRequiredViewAsType(source, R.id.activityTeamTeachVersion, "field 'activityTeamTeachVersion'", LinearLayout.class);
		View view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
		// Each listener view is kept so unbind can detach it.
		viewSource = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClick'");
		viewSource1 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// Read before super.unbind so the field can still be cleared.
		T target = this.target;

		super.unbind();
		target.activityTeamTeachVersion = null;

		viewSource.setOnClickListener(null);
		viewSource = null;
		viewSource1.setOnClickListener(null);
		viewSource1 = null;
	}
}
