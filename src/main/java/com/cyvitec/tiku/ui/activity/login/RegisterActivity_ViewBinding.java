/*
 * Binds RegisterActivity's four EditTexts and two Buttons. Clicks on the send-code, register and
 * back-title views are routed through ButterKnife debouncing listeners to the activity's single
 * onClick, which branches on view id. Each clickable view is kept privately so that unbind can
 * detach its listener. unbind then clears all six activity fields.
 */
package com.cyvitec.tiku.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivity_ViewBinding<T> {
  private View viewSendCode;

  private View viewRegister;

  private View viewTitleBack;

  public RegisterActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // Both a field and a click target, so the view is looked up once, cast to Button for the
    // field, and kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.btnSendCode, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = Utils.castView(view, R.id.btnSendCode, "field 'btnSendCode'", Button.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a click listener is attached to this view; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    viewTitleBack = view;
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
    target.etUsername = null;
    target.etPassword = null;
    target.etCode = null;
    target.btnSendCode = null;
    target.btnRegister = null;

    // Each listener is removed before its reference is dropped, so no view keeps pointing at the
    // activity.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
