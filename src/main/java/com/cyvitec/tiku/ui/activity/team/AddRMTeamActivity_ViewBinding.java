/*
 * Binds the friend-selection screen's container, Complete button and title layout into the
 * activity fields. It also routes clicks on Complete and on the back title view to the activity's
 * onClick through debounced listeners. unbind undoes all of this.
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

public class AddRMTeamActivity_ViewBinding<T extends AddRMTeamActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
    private View btnCompleteView;
    private View tvTitleBackView;

    /**
     * The findRequired* calls throw when a view id is absent from the layout, so each of these ids
     * must exist in activity_team_add_remove.
     */
    public AddRMTeamActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.activityTeamAddRemove = Utils.findRequiredViewAsType(source, R.id.activity_team_add_remove, "field 'activityTeamAddRemove'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
        target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
        btnCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.teamTitleContent = Utils.findRequiredViewAsType(source, R.id.teamTitleContent, "field 'teamTitleContent'", RelativeLayout.class);
        // tvTitleBack gets only a click listener here; no field is assigned for it.
        view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
        tvTitleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the bound fields and listeners so that neither the views nor the activity stay
     * referenced through them.
     */
    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.activityTeamAddRemove = null;
        target.btnComplete = null;
        target.teamTitleContent = null;

        btnCompleteView.setOnClickListener(null);
        btnCompleteView = null;
        tvTitleBackView.setOnClickListener(null);
        tvTitleBackView = null;
    }
}
