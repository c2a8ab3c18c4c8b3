/*
 * Wires the profile screen's views for ButterKnife. It finds the name, intro, counter and avatar
 * views in the inflated layout. Clicks on the avatar, the title back view and the complete button
 * are routed to the activity's single onClick, which switches on the view id. unbind reverses each
 * step, so the activity holds no view references after teardown.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class TeamUserProfileSetActivity_ViewBinding<T extends TeamUserProfileSetActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * This and the next two views are held only so unbind can detach the click listeners set on
   * them.
   */
  private View avatarView;

private View backView;

private View completeView;

  public TeamUserProfileSetActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.etTeamName = Utils.findRequiredViewAsType(source, R.id.etTeamName, "field 'etTeamName'", EditText.class);
    target.etTeamIntro = Utils.findRequiredViewAsType(source, R.id.etTeamIntro, "field 'etTeamIntro'", EditText.class);
    target.tvTeamIntroNum = Utils.findRequiredViewAsType(source, R.id.tvTeamIntroNum, "field 'tvTeamIntroNum'", TextView.class);
    View view;
    // One lookup serves both the avatar field and its click binding.
    view = Utils.findRequiredView(source, R.id.ivSelectAvatar, "field 'ivSelectAvatar' and method 'onClick'");
    target.ivSelectAvatar = Utils.castView(view, R.id.ivSelectAvatar, "field 'ivSelectAvatar'", CircleImageView.class);
    avatarView = view;
    // Debouncing listeners ignore a repeat tap that arrives before the first is handled, so a
    // double tap does not open the picker or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComplete, "method 'onClick'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind, so the fields below are cleared on this target
    // whatever the base unbind does with its own reference.
    T target = this.target;
    super.unbind();

    target.etTeamName = null;
    target.etTeamIntro = null;
    target.tvTeamIntroNum = null;
    target.ivSelectAvatar = null;

    // Each listener is cleared before its view reference is dropped.
    avatarView.setOnClickListener(null);
    avatarView = null;
    backView.setOnClickListener(null);
    backView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
