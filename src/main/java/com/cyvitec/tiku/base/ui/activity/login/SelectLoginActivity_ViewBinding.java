/*
 * Finds SelectLoginActivity's views under a root view and stores them in the activity's fields,
 * then clears those fields again. The constructor looks up each required id, casts the view to the
 * field's declared type and assigns it to the activity. Six clickable views also get a debouncing
 * listener that forwards to the activity's single onClick(View). This object keeps its own
 * references to those six views so unbind can detach their listeners. unbind is meant to run once
 * after construction; a second call throws because target has already been set to null.
 */
package com.cyvitec.tiku.base.ui.activity.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.bubble.BubbleTextVew;
import com.cyvitec.tiku.core.customview.round.RoundTextView;

public class SelectLoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SelectLoginActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The same view object is also
   * assigned to target.tvPhoneLogin.
   */
  private View tvPhoneLoginView;

  /**
   * Same role as tvPhoneLoginView, for the view stored in target.tvBtnNext.
   */
  private View tvBtnNextView;

  /**
   * clWeiXin has no field on the activity, so this reference is the only handle kept for detaching
   * its listener. The same holds for the three fields below.
   */
  private View clWeiXinView;

  private View clOperatorLoginView;

  private View tvUserAgreementView;

  private View tvSecrecyPolicyView;

  /**
   * Uses the activity window's decor view as the search root, so every id in the inflated content
   * can be found. The content view has to be set before this runs, otherwise the required lookups
   * fail.
   */
  @UiThread
  public SelectLoginActivity_ViewBinding(SelectLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLoginActivity_ViewBinding(final SelectLoginActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. Each one is needed both as a plain View, to
    // attach the listener, and as the cast field.
    View view;
    // findRequiredViewAsType fails if the id is not under source or the view is not of the given
    // class. The quoted string names the field in that error message.
    target.btvWeixinType = Utils.findRequiredViewAsType(source, R.id.btvWeixinType, "field 'btvWeixinType'", BubbleTextVew.class);
    target.btvOperatorType = Utils.findRequiredViewAsType(source, R.id.btvOperatorType, "field 'btvOperatorType'", BubbleTextVew.class);
    target.tvGiftTip = Utils.findRequiredViewAsType(source, R.id.tvGiftTip, "field 'tvGiftTip'", TextView.class);
    target.phoneLoginGroup = Utils.findRequiredViewAsType(source, R.id.phoneLoginGroup, "field 'phoneLoginGroup'", Group.class);
    // The view is fetched untyped first, so the same instance can be cast into the field and also
    // receive the listener below.
    view = Utils.findRequiredView(source, R.id.tvPhoneLogin, "field 'tvPhoneLogin' and method 'onClick'");
    target.tvPhoneLogin = Utils.castView(view, R.id.tvPhoneLogin, "field 'tvPhoneLogin'", TextView.class);
    tvPhoneLoginView = view;
    // The debouncing listener drops a click that comes right after an accepted one, so a fast
    // double tap reaches onClick once. All six listeners call the same onClick with the clicked
    // view, so the activity has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAgreementText = Utils.findRequiredViewAsType(source, R.id.tvAgreementText, "field 'tvAgreementText'", TextView.class);
    target.tvAndText = Utils.findRequiredViewAsType(source, R.id.tvAndText, "field 'tvAndText'", TextView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.lottiePhone = Utils.findRequiredViewAsType(source, R.id.lottie_phone, "field 'lottiePhone'", LottieAnimationView.class);
    target.lottie_icon = Utils.findRequiredViewAsType(source, R.id.lottie_icon, "field 'lottie_icon'", LottieAnimationView.class);
    target.flLottie = Utils.findRequiredViewAsType(source, R.id.fl_lottie, "field 'flLottie'", FrameLayout.class);
    // The two include roots are bound as plain View, with no type check.
    target.include_login_anim = Utils.findRequiredView(source, R.id.include_login_anim, "field 'include_login_anim'");
    target.include_login = Utils.findRequiredView(source, R.id.include_login, "field 'include_login'");
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.tvGetCourse = Utils.findRequiredViewAsType(source, R.id.tv_get_course, "field 'tvGetCourse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_next, "field 'tvBtnNext' and method 'onClick'");
    target.tvBtnNext = Utils.castView(view, R.id.tv_btn_next, "field 'tvBtnNext'", RoundTextView.class);
    tvBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.courseTvTitle = Utils.findRequiredViewAsType(source, R.id.course_tv_title, "field 'courseTvTitle'", TextView.class);
    target.courseTvDesc = Utils.findRequiredViewAsType(source, R.id.course_tv_desc, "field 'courseTvDesc'", TextView.class);
    // Only a click handler is bound here; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.clWeiXin, "method 'onClick'");
    clWeiXinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clOperatorLogin, "method 'onClick'");
    clOperatorLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserAgreement, "method 'onClick'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSecrecyPolicy, "method 'onClick'");
    tvSecrecyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a repeated call fails fast. It then nulls every field it had filled on
   * the activity so the activity no longer holds these views. Last, it removes the six listeners,
   * whose anonymous classes capture target.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btvWeixinType = null;
    target.btvOperatorType = null;
    target.tvGiftTip = null;
    target.phoneLoginGroup = null;
    target.tvPhoneLogin = null;
    target.tvAgreementText = null;
    target.tvAndText = null;
    target.lottieAnimationView = null;
    target.lottiePhone = null;
    target.lottie_icon = null;
    target.flLottie = null;
    target.include_login_anim = null;
    target.include_login = null;
    target.radio_group = null;
    target.tvGetCourse = null;
    target.tvBtnNext = null;
    target.courseTvTitle = null;
    target.courseTvDesc = null;

    // Removing the listener matters because each listener keeps the activity reachable through its
    // captured target for as long as the view lives.
    tvPhoneLoginView.setOnClickListener(null);
    tvPhoneLoginView = null;
    tvBtnNextView.setOnClickListener(null);
    tvBtnNextView = null;
    clWeiXinView.setOnClickListener(null);
    clWeiXinView = null;
    clOperatorLoginView.setOnClickListener(null);
    clOperatorLoginView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvSecrecyPolicyView.setOnClickListener(null);
    tvSecrecyPolicyView = null;
  }
}
