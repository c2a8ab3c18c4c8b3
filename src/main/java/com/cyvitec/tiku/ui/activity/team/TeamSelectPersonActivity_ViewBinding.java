/*
 * Binds the friend picker's views by id into the activity and sends clicks on the complete button
 * and the title back view to the same onClick(View), which tells them apart by id. Each listener
 * is debounced, and unbind undoes all of it. findRequiredView throws if an id is missing from the
 * layout.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

public class TeamSelectPersonActivity_ViewBinding<T extends TeamSelectPersonActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
	private View viewSource;
	private View viewSource1;

	public TeamSelectPersonActivity_ViewBinding(final T target, View source) {
		super(target, source);
		target.activityTeamAddRemove = Utils.findRequiredViewAsType(source, R.id.activity_team_add_remove, "field 'activityTeamAddRemove'", LinearLayout.class);
		View view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
		target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
		// Each clickable view is kept in its own field so unbind can remove exactly that listener.
		viewSource = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.teamTitleContent = Utils.findRequiredViewAsType(source, R.id.teamTitleContent, "field 'teamTitleContent'", RelativeLayout.class);
		// The back view only needs a listener, not a field, so the local variable is reused.
		view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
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
		// Read before super.unbind so the fields can still be nulled afterwards.
		T target = this.target;

		super.unbind();
		target.activityTeamAddRemove = null;
		target.btnComplete = null;
		target.teamTitleContent = null;

		viewSource.setOnClickListener(null);
		viewSource = null;
		viewSource1.setOnClickListener(null);
		viewSource1 = null;
	}
}
