/*
 * Binds the activity's activity_team_list layout field and wires the tvTitleBack and tvTitleRight
 * views to the activity's onClick through debouncing click listeners, on top of the base title
 * bindings. Each found view is kept in a field so unbind can detach its listener and null every
 * reference this class set.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

public class TeamListActivity_ViewBinding<T extends TeamListActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
    /**
     * Held only so unbind can remove the click listener and drop the reference.
     */
    private View backButton;
    private View rightButton;

    public TeamListActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.activity_team_list = Utils.findRequiredViewAsType(source, R.id.activity_team_list, "field 'activity_team_list'", LinearLayout.class);
        backButton = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
        backButton.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // Both title views go to the same onClick, which tells them apart by view id.
                    target.onClick(view);
                }
            });
        rightButton = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClick'");
        rightButton.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The base unbind runs first; the bindings added here are then cleared.
        super.unbind();

        target.activity_team_list = null;

        backButton.setOnClickListener(null);
        backButton = null;
        rightButton.setOnClickListener(null);
        rightButton = null;
    }
}
