/*
 * Binds InputStudentIdActivity's nickname field, and routes clicks on its next and login buttons
 * to the activity's single onClick, which tells them apart by view id. Both listeners are
 * ButterKnife DebouncingOnClickListeners, which ignore a click that follows too closely after
 * another. unbind clears the field and both listeners.
 */
package com.cyvitec.tiku.ui.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class InputStudentIdActivity_ViewBinding<T extends InputStudentIdActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach its listener.
   */
  private View viewStuIdNext;

  private View viewLogin;

  public InputStudentIdActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Fails with an error naming the field if the layout has no etNickname.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnStuIdNext, "method 'onClick'");
    viewStuIdNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind() runs, so the fields below are cleared on that same
    // target.
    T target = this.target;
    super.unbind();
    target.etNickname = null;

    // Detaching the listeners ends the buttons' references to the activity.
    viewStuIdNext.setOnClickListener(null);
    viewStuIdNext = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
