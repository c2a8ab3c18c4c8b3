/*
 * Connects ComnPhonePwdLoginActivity to its layout for ButterKnife. The constructor looks up the
 * three EditText fields and the two buttons in the given view tree, and sends both buttons' clicks
 * to the activity's onClick through debouncing listeners. unbind reverses this by clearing the
 * fields and listeners, and it may run only once.
 */
package com.cyvitec.tiku.base.ui.activity.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class ComnPhonePwdLoginActivity_ViewBinding implements Unbinder {
  private ComnPhonePwdLoginActivity target;

  private View btnLoginView;

  private View btnUserIdLoginView;

  /**
   * This form searches the whole window from its decor view, so the content view must already be
   * set.
   */
  @UiThread
  public ComnPhonePwdLoginActivity_ViewBinding(ComnPhonePwdLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComnPhonePwdLoginActivity_ViewBinding(final ComnPhonePwdLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view is not an
    // EditText, and the description string names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etUserId = Utils.findRequiredViewAsType(source, R.id.etUserId, "field 'etUserId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onClick'");
    // The button is kept so that unbind can detach its listener later.
    btnLoginView = view;
    // The debouncing listener drops repeated clicks arriving in quick succession, so one tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUserIdLogin, "method 'onClick'");
    btnUserIdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComnPhonePwdLoginActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.etUserId = null;

    // Removing the listeners stops the buttons from holding on to the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnUserIdLoginView.setOnClickListener(null);
    btnUserIdLoginView = null;
  }
}
