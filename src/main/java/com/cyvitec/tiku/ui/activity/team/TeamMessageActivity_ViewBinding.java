/*
 * Connects TeamMessageActivity to its layout: it fills the three @BindView fields and sends clicks
 * on the back, right-title and title views to target.onClick. unbind reverses this by clearing the
 * fields and removing the listeners.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class TeamMessageActivity_ViewBinding<T extends TeamMessageActivity> extends BaseActivity_ViewBinding<T> {
    private View viewTitleBack;
    private View viewTitleRight;
    private View viewTitleTitle;

    /**
     * ButterKnife's findRequiredView calls throw if an id is missing from the source view, so the
     * layout must contain all six ids.
     */
    public TeamMessageActivity_ViewBinding(final T target, View source) {
        super(target, source);
        View view;
        target.invalid_team_tip = Utils.findRequiredViewAsType(source, R.id.invalid_team_tip, "field 'invalid_team_tip'", RelativeLayout.class);
        target.invalid_team_text = Utils.findRequiredViewAsType(source, R.id.invalid_team_text, "field 'invalid_team_text'", TextView.class);
        target.viewUnReadMsg = Utils.findRequiredView(source, R.id.viewUnReadMsg, "field 'viewUnReadMsg'");
        view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
        viewTitleBack = view;
        // DebouncingOnClickListener ignores further clicks that arrive immediately after one it
        // has handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }
        );
        view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClick'");
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }
        );
        view = Utils.findRequiredView(source, R.id.tvTitleTitle, "method 'onClick'");
        viewTitleTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        }
        );
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind so the local reference can still clear the fields
        // afterwards.
        final TeamMessageActivity target = (TeamMessageActivity) this.target;
        super.unbind();
        target.invalid_team_tip = null;
        target.invalid_team_text = null;
        target.viewUnReadMsg = null;
        // Removing the listeners stops the views from holding the activity through the anonymous
        // listeners after unbinding.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewTitleTitle.setOnClickListener(null);
        viewTitleTitle = null;
    }
}
