/*
 * Connects TeamSelectTeachVersionActivity to its layout. The constructor looks up the content
 * container and routes taps on the back and right title views to the activity's onClick. unbind
 * undoes each of these so the activity's views and listeners can be released.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

public class TeamSelectTeachVersionActivity_ViewBinding<T extends TeamSelectTeachVersionActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
    private View titleBackView;
    private View titleRightView;

    public TeamSelectTeachVersionActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout must hold a LinearLayout with this id.
        target.activityTeamTeachVersion = Utils.findRequiredViewAsType(source, R.id.activityTeamTeachVersion, "field 'activityTeamTeachVersion'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
        titleBackView = view;
        // Both title views call the same onClick, which tells them apart by view id.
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
        // Read before super.unbind() so the field below is still cleared on the activity.
        T target = this.target;
        super.unbind();

        target.activityTeamTeachVersion = null;


        titleBackView.setOnClickListener(null);
        titleBackView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
