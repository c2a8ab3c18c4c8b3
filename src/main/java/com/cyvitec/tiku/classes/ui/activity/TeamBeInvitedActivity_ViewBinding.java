/*
 * Connects TeamBeInvitedActivity to its layout. It stores the required title view in the
 * activity's field and attaches a debouncing listener on the back icon that forwards to
 * onViewClick. unbind nulls the field and detaches the listener, and calling it a second time
 * throws IllegalStateException.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;

public class TeamBeInvitedActivity_ViewBinding implements Unbinder {
  private TeamBeInvitedActivity target;

  private View viewBack;

  @UiThread
  public TeamBeInvitedActivity_ViewBinding(TeamBeInvitedActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamBeInvitedActivity_ViewBinding(final TeamBeInvitedActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_team_title, "field 'tvTitle'", TextView.class);
    // The back icon has no activity field. It is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_team_back, "method 'onViewClick'");
    viewBack = view;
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
    TeamBeInvitedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
