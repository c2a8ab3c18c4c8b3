/*
 * Binds TeamCourseOrGradeActivity's title bar layout and list root after the base recycler
 * binding. Debounced clicks on tvTitleBack are routed to onClick(View), which receives the clicked
 * view. unbind() runs the base unbind, then nulls both fields and removes the back listener.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

public class TeamCourseOrGradeActivity_ViewBinding<T extends TeamCourseOrGradeActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
  /**
   * Kept so unbind() can detach the listener this binding set on tvTitleBack.
   */
  private View titleBackView;

  public TeamCourseOrGradeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.activity_team_list = Utils.findRequiredViewAsType(source, R.id.activity_team_list, "field 'activity_team_list'", LinearLayout.class);
    // Only the click method is bound here; no target field is assigned from this view.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so the fields can still be cleared if the base resets
    // this.target.
    TeamCourseOrGradeActivity target = this.target;

    super.unbind();

    target.rlCommonTitle = null;
    target.activity_team_list = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
