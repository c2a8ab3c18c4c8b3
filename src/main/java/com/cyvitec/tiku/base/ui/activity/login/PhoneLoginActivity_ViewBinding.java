/*
 * Connects PhoneLoginActivity's view fields and click handling to a view tree, and later undoes
 * that connection. The constructor looks up each required view by id under the source view, which
 * by default is the window's decor view. It assigns each view to the matching activity field with
 * a checked cast. For nine clickable views it installs a DebouncingOnClickListener that passes the
 * click to target.onClick, and keeps the view in one of the view… fields. unbind must follow
 * construction exactly once: it nulls the activity fields, detaches every listener and drops the
 * stored views.
 */
package com.cyvitec.tiku.base.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value here is how a repeated unbind
   * is detected.
   */
  private PhoneLoginActivity target;

  /**
   * Each view… field holds one clickable view only so unbind can remove its listener later.
   */
  private View view2131428822;

  private View view2131428848;

  private View view2131427512;

  private View view2131427819;

  private View view2131428959;

  private View view2131428849;

  private View view2131428973;

  private View view2131428919;

  private View view2131428745;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // The decor view is the search root, so the activity's content view must already be set; the
    // required lookups throw when an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not an EditText; the
    // quoted text only names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVeriCode = Utils.findRequiredViewAsType(source, R.id.etVeriCode, "field 'etVeriCode'", EditText.class);
    // Views that also get a handler are looked up as plain View first. The same reference is then
    // cast into the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tvGetcode, "field 'tvGetcode' and method 'onClick'");
    target.tvGetcode = Utils.castView(view, R.id.tvGetcode, "field 'tvGetcode'", TextView.class);
    view2131428822 = view;
    // The debouncing listener suppresses clicks that follow another click too quickly. Every
    // handler here forwards to the single onClick, which receives the clicked view to tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llResendInfo = Utils.findRequiredViewAsType(source, R.id.llResendInfo, "field 'llResendInfo'", LinearLayout.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tvCountTime, "field 'tvCountTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    view2131428848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_login_logo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'iv_login_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvTourists, "field 'tvTourists' and method 'onClick'");
    target.tvTourists = Utils.castView(view, R.id.tvTourists, "field 'tvTourists'", TextView.class);
    view2131428959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clWeiXin, "field 'clWeiXin' and method 'onClick'");
    target.clWeiXin = Utils.castView(view, R.id.clWeiXin, "field 'clWeiXin'", ConstraintLayout.class);
    view2131427512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbIsAgree = Utils.findRequiredViewAsType(source, R.id.cbIsAgree, "field 'cbIsAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvLoginCategoryTitle, "field 'tvLoginCategoryTitle' and method 'onClick'");
    target.tvLoginCategoryTitle = Utils.castView(view, R.id.tvLoginCategoryTitle, "field 'tvLoginCategoryTitle'", TextView.class);
    view2131428849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFreeLearnChanceTip = Utils.findRequiredViewAsType(source, R.id.tvFreeLearnChanceTip, "field 'tvFreeLearnChanceTip'", TextView.class);
    // ivBack, tvUserAgreement, tvSecrecyPolicy and tvChildPolicy have no activity field. They
    // exist here only as listener bindings and are reachable only through their view… fields.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view2131427819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserAgreement, "method 'onClick'");
    view2131428973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSecrecyPolicy, "method 'onClick'");
    view2131428919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChildPolicy, "method 'onClick'");
    view2131428745 = view;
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
    PhoneLoginActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps so that any later call hits the guard above.
    this.target = null;

    target.etPhone = null;
    target.etVeriCode = null;
    target.tvGetcode = null;
    target.llResendInfo = null;
    target.tvCountTime = null;
    target.tvLogin = null;
    target.iv_login_logo = null;
    target.tvTourists = null;
    target.clWeiXin = null;
    target.cbIsAgree = null;
    target.tvLoginCategoryTitle = null;
    target.tvFreeLearnChanceTip = null;

    // Each anonymous listener captures target, so removing it stops these views from keeping the
    // activity reachable through their click listeners.
    view2131428822.setOnClickListener(null);
    view2131428822 = null;
    view2131428848.setOnClickListener(null);
    view2131428848 = null;
    view2131428959.setOnClickListener(null);
    view2131428959 = null;
    view2131427512.setOnClickListener(null);
    view2131427512 = null;
    view2131428849.setOnClickListener(null);
    view2131428849 = null;
    view2131427819.setOnClickListener(null);
    view2131427819 = null;
    view2131428973.setOnClickListener(null);
    view2131428973 = null;
    view2131428919.setOnClickListener(null);
    view2131428919 = null;
    view2131428745.setOnClickListener(null);
    view2131428745 = null;
  }
}
