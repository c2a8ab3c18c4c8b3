/*
 * Binds the waiting-requests screen for ButterKnife. It sets the container layout field and routes
 * taps on the title back view to the activity's onClick through a debouncing listener. unbind
 * clears that field and the listener after the base binding has unbound.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

public class TeamWaitVerifyActivity_ViewBinding<T extends TeamWaitVerifyActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove its click listener.
   */
  private View backView;

  public TeamWaitVerifyActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.activity_team_list = Utils.findRequiredViewAsType(source, R.id.activity_team_list, "field 'activity_team_list'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.activity_team_list = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
