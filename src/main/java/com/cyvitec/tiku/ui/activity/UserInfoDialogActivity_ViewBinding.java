/*
 * Binds the user-info dialog's views into UserInfoDialogActivity fields and routes clicks on the
 * message button and the close icon to the activity's onClick. Both clicked views are kept in this
 * class so unbind can remove their listeners after clearing the target's fields.
 */
package com.cyvitec.tiku.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.CircleImageView;

public class UserInfoDialogActivity_ViewBinding<T extends UserInfoDialogActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the message button's view so its listener can be detached on unbind.
   */
  private View friendMessageView;

  /**
   * The close icon has no field on the activity; this reference exists only for listener cleanup.
   */
  private View closeView;

  public UserInfoDialogActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each lookup fails with an exception naming the field if the layout lacks the id or the view
    // has a different type.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvSchoolGrade = Utils.findRequiredViewAsType(source, R.id.tvSchoolGrade, "field 'tvSchoolGrade'", TextView.class);
    target.tvChallengerCount = Utils.findRequiredViewAsType(source, R.id.tvChallengerCount, "field 'tvChallengerCount'", TextView.class);
    target.tvScroesNumber = Utils.findRequiredViewAsType(source, R.id.tvScroesNumber, "field 'tvScroesNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnFriendMessage, "field 'btnFriendMessage' and method 'onClick'");
    target.btnFriendMessage = Utils.castView(view, R.id.btnFriendMessage, "field 'btnFriendMessage'", Button.class);
    friendMessageView = view;
    // Both listeners forward to the same target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llUserInfoContent = Utils.findRequiredViewAsType(source, R.id.llUserInfoContent, "field 'llUserInfoContent'", LinearLayout.class);
    // Bound for its click only, so the activity never holds this view directly.
    view = Utils.findRequiredView(source, R.id.ivCloseDialog, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the parent unbind runs, and the fields are cleared
    // through that local.
    T target = this.target;

    super.unbind();

    target.circleImageView = null;
    target.tvNickname = null;
    target.tvSchoolGrade = null;
    target.tvChallengerCount = null;
    target.tvScroesNumber = null;
    target.btnFriendMessage = null;
    target.llUserInfoContent = null;

    // Listeners are removed so the released views no longer call into the activity.
    friendMessageView.setOnClickListener(null);
    friendMessageView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
