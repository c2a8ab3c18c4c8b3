/*
 * Wires LoginBindPhoneActivity to its layout with Butter Knife. The constructor looks up each
 * required view by id and assigns it to the activity's fields. It also routes taps on the
 * get-code, receive and skip views to the activity's single onClick. The clicked views are kept in
 * fields so that unbind can detach their listeners and clear the activity's view references.
 */
package com.cyvitec.tiku.base.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class LoginBindPhoneActivity_ViewBinding implements Unbinder {
  private LoginBindPhoneActivity target;

  private View view7f0605bc;

  private View view7f060592;

  private View view7f060593;

  @UiThread
  public LoginBindPhoneActivity_ViewBinding(LoginBindPhoneActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBindPhoneActivity_ViewBinding(final LoginBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has the wrong type, so a layout
    // change breaks at bind time rather than later.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVeriCode = Utils.findRequiredViewAsType(source, R.id.etVeriCode, "field 'etVeriCode'", EditText.class);
    target.tv_time_cut = Utils.findRequiredViewAsType(source, R.id.tv_time_cut, "field 'tv_time_cut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    view7f0605bc = view;
    // The debouncing listener drops clicks that arrive in quick succession, which limits double
    // submissions from one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_top_layout = Utils.findRequiredViewAsType(source, R.id.ll_top_layout, "field 'll_top_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_receive, "method 'onClick'");
    view7f060592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    view7f060593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginBindPhoneActivity target = this.target;
    // A second unbind is rejected, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVeriCode = null;
    target.tv_time_cut = null;
    target.tv_getcode = null;
    target.ll_top_layout = null;

    // Clearing each listener releases the anonymous listener objects, which hold a reference to
    // the activity.
    view7f0605bc.setOnClickListener(null);
    view7f0605bc = null;
    view7f060592.setOnClickListener(null);
    view7f060592 = null;
    view7f060593.setOnClickListener(null);
    view7f060593 = null;
  }
}
