/*
 * Binds TeamInviteClassmateActivity's views from a root view. It looks up the search row and the
 * title, stores them in the activity's fields, and routes clicks on the search row and the back
 * icon to onViewClick through debouncing listeners. unbind reverses this by clearing the fields
 * and removing the listeners, and it can run only once.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;

public class TeamInviteClassmateActivity_ViewBinding implements Unbinder {
  private TeamInviteClassmateActivity target;

  private View rlSearchView;

  private View ivTeamBackView;

  @UiThread
  public TeamInviteClassmateActivity_ViewBinding(TeamInviteClassmateActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamInviteClassmateActivity_ViewBinding(final TeamInviteClassmateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_classmate_search, "field 'rlSearch' and method 'onViewClick'");
    target.rlSearch = Utils.castView(view, R.id.rl_classmate_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_team_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_team_back, "method 'onViewClick'");
    ivTeamBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamInviteClassmateActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearch = null;
    target.tvTitle = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    ivTeamBackView.setOnClickListener(null);
    ivTeamBackView = null;
  }
}
