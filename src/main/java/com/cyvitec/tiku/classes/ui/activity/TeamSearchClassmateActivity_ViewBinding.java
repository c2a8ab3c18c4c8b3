/*
 * Binds TeamSearchClassmateActivity's title, search field, search button and clear icon from a
 * root view. It sends clicks on the search button, the clear icon and the back icon to the
 * activity's onViewClick through debouncing listeners. The three clickable views are kept in
 * fields so that unbind can remove their listeners after clearing the activity's view fields, and
 * unbind may run only once.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;

public class TeamSearchClassmateActivity_ViewBinding implements Unbinder {
  private TeamSearchClassmateActivity target;

  private View tvSearchView;

  private View clearView;

  private View ivTeamBackView;

  @UiThread
  public TeamSearchClassmateActivity_ViewBinding(TeamSearchClassmateActivity target) {
    // Defaults the root to the window's decor view, so binding must come after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamSearchClassmateActivity_ViewBinding(final TeamSearchClassmateActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_team_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The view is found once, then both cast for the tvSearch field and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_search_classmate, "field 'tvSearch' and method 'onViewClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search_classmate, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a quick
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back icon has no field on the activity, only the click binding.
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
    TeamSearchClassmateActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.ivClear = null;

    // Listeners are removed through the views kept at bind time, because the back icon has no
    // activity field to reach it by.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    ivTeamBackView.setOnClickListener(null);
    ivTeamBackView = null;
  }
}
