/*
 * Connects TeamSetActivity to its layout. It looks up the content container and sends taps on the
 * back and right title views to the activity's onClick. unbind clears the container field and both
 * listeners.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

public class TeamSetActivity_ViewBinding<T extends TeamSetActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
    private View titleBackView;
    private View titleRightView;

    public TeamSetActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Required: a missing id, or a view that is not a LinearLayout, throws here.
        target.llTeamSetContent = Utils.findRequiredViewAsType(source, R.id.llTeamSetContent, "field 'llTeamSetContent'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClick'");
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the activity field below can still be cleared.
        T target = this.target;
        super.unbind();

        target.llTeamSetContent = null;


        // Listeners are removed before the view references are dropped, so the views no longer
        // call into the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
