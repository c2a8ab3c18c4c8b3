/*
 * Connects ModifyPwdPhoneActivity's layout to its fields and to its single onClick(View) handler.
 * The constructor finds the title bar, three input fields and two buttons. It gives the send-code,
 * complete and back views debouncing listeners that pass the clicked view through. unbind nulls
 * every field it assigned and removes the three listeners.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

public class ModifyPwdPhoneActivity_ViewBinding<T extends ModifyPwdPhoneActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
  /**
   * The three views are kept only so unbind can detach their listeners.
   */
  private View sendCodeView;

  private View completeView;

  private View titleBackView;

  public ModifyPwdPhoneActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // The send-code button is both a field and a click source. The found view is cast into the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnSendCode, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = Utils.castView(view, R.id.btnSendCode, "field 'btnSendCode'", Button.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method, which tells them apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back title has no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind() so the fields below can still be cleared.
    T target = this.target;
    super.unbind();

    target.rlCommonTitle = null;
    target.etPhone = null;
    target.etPassword = null;
    target.etCode = null;
    target.btnSendCode = null;
    target.btnComplete = null;

    // Each listener is an anonymous class capturing target, so removing it drops the view's path
    // back to the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
