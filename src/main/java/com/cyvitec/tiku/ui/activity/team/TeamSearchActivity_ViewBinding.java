/*
 * Binds the search screen's views by id into the activity's fields and sends button clicks to
 * onClick through a debounced listener. unbind clears those fields and the listener again.
 * findRequiredView throws if an id is absent from the layout.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

public class TeamSearchActivity_ViewBinding<T extends TeamSearchActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
	private View viewSource;

	public TeamSearchActivity_ViewBinding(final T target, View source) {
		super(target, source);
		target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.etSearchKey, "field 'etSearchKey'", EditText.class);
		View view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
		target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", Button.class);
		// Kept so unbind can remove this button's listener.
		viewSource = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
		target.llSearchTeamContent = Utils.findRequiredViewAsType(source, R.id.llSearchTeamContent, "field 'llSearchTeamContent'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		// Read into a local before super.unbind runs, so the fields below can still be cleared.
		T target = this.target;

		super.unbind();
		target.etSearchKey = null;
		target.btnSearch = null;
		target.llSearchTeamContent = null;

		viewSource.setOnClickListener(null);
		viewSource = null;
	}
}
