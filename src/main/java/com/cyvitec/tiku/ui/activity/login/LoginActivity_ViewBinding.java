/*
 * Binds LoginActivity's phone and password fields and puts a ButterKnife debouncing click listener
 * on six views. Every listener forwards to the activity's single onClick, which branches on view
 * id, so adding a clickable view needs both a binding here and a case there. Each view reference
 * is held in a private field only so that unbind can detach its listener. unbind then clears the
 * two activity fields and all six listeners.
 */
package com.cyvitec.tiku.ui.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Like the five fields below, it holds a bound view only for unbind.
   */
  private View viewForgetPasspwd;

  private View viewTitleRight;

  private View viewLogin;

  private View viewCyviTec;

  private View viewWeiXin;

  private View viewQq;

  public LoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Fails with an error naming the field if the layout lacks the id.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // The description string names the handler in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tvForgetPasspwd, "method 'onClick'");
    viewForgetPasspwd = view;
    // The debouncing listener ignores a click that follows too closely after another, so a double
    // tap triggers one login or launch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClick'");
    viewTitleRight = view;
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
    view = Utils.findRequiredView(source, R.id.llCyviTec, "method 'onClick'");
    viewCyviTec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWeiXin, "method 'onClick'");
    viewWeiXin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQq, "method 'onClick'");
    viewQq = view;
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
    target.etPhone = null;
    target.etPassword = null;

    // Each listener is removed before its reference is dropped, so no view keeps pointing at the
    // activity.
    viewForgetPasspwd.setOnClickListener(null);
    viewForgetPasspwd = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewCyviTec.setOnClickListener(null);
    viewCyviTec = null;
    viewWeiXin.setOnClickListener(null);
    viewWeiXin = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
  }
}
