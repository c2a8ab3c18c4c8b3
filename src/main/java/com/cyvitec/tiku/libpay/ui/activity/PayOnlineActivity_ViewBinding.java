/*
 * Binds PayOnlineActivity's views with Butter Knife: the constructor looks up 34 fields in a root
 * view and attaches debouncing click listeners to five views. Those five are the address area, the
 * course description area, the pay button and the WeChat and Alipay rows, and all of them call the
 * activity's single onClick, which must tell them apart by the view passed in. unbind nulls every
 * field, removes the five listeners and can run only once.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.core.customview.bubble.BubbleTextVew;
import com.cyvitec.tiku.core.customview.round.RoundTextView;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.libpay.R;

public class PayOnlineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private PayOnlineActivity target;

  /**
   * Address area; kept to remove its listener in unbind.
   */
  private View viewSource;

  /**
   * Course description area; kept to remove its listener in unbind.
   */
  private View viewSource1;

  /**
   * Pay button, bound only for its click and never assigned to an activity field.
   */
  private View viewSource2;

  /**
   * WeChat pay row, bound only for its click.
   */
  private View viewSource3;

  /**
   * Alipay row, bound only for its click.
   */
  private View viewSource4;

  @UiThread
  public PayOnlineActivity_ViewBinding(PayOnlineActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOnlineActivity_ViewBinding(final PayOnlineActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so
    // every id here must exist in the layout the activity inflates.
    target.SlContent = Utils.findRequiredViewAsType(source, R.id.SlContent, "field 'SlContent'", ScrollView.class);
    target.llPayBottom = Utils.findRequiredViewAsType(source, R.id.llPayBottom, "field 'llPayBottom'", LinearLayout.class);
    target.flStatusContent = Utils.findRequiredViewAsType(source, R.id.flStatusContent, "field 'flStatusContent'", FrameLayout.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.payContainer = Utils.findRequiredView(source, R.id.pay_way_container, "field 'payContainer'");
    // The radio buttons are only fields here; taps are caught by the surrounding flWechatPay and
    // flAliPay rows bound further down.
    target.rbWechatPay = Utils.findRequiredViewAsType(source, R.id.rbWechatPay, "field 'rbWechatPay'", RadioButton.class);
    target.rbAliPay = Utils.findRequiredViewAsType(source, R.id.rbAliPay, "field 'rbAliPay'", RadioButton.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvMarketMoney = Utils.findRequiredViewAsType(source, R.id.tvMarketMoney, "field 'tvMarketMoney'", TextView.class);
    target.tvCourseMoney = Utils.findRequiredViewAsType(source, R.id.tvCourseMoney, "field 'tvCourseMoney'", TextView.class);
    target.llMoneyDetail = Utils.findRequiredViewAsType(source, R.id.llMoneyDetail, "field 'llMoneyDetail'", LinearLayout.class);
    target.llReduceContent = Utils.findRequiredViewAsType(source, R.id.llReduceContent, "field 'llReduceContent'", LinearLayout.class);
    // This view is both a field and a click target: it is looked up once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.fl_address_content, "field 'flAddressContent' and method 'onClick'");
    target.flAddressContent = Utils.castView(view, R.id.fl_address_content, "field 'flAddressContent'", FrameLayout.class);
    viewSource = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, like payContainer.
    target.viewAddressLine = Utils.findRequiredView(source, R.id.view_address_line, "field 'viewAddressLine'");
    target.relNoAddress = Utils.findRequiredViewAsType(source, R.id.rel_no_address, "field 'relNoAddress'", RelativeLayout.class);
    target.tvAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_address_label, "field 'tvAddressLabel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.relHasAddress = Utils.findRequiredViewAsType(source, R.id.rel_has_address, "field 'relHasAddress'", RelativeLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvAddressTag = Utils.findRequiredViewAsType(source, R.id.tv_address_tag, "field 'tvAddressTag'", RoundTextView.class);
    target.tvUserTel = Utils.findRequiredViewAsType(source, R.id.tv_user_tel, "field 'tvUserTel'", TextView.class);
    target.tvAddressDesc = Utils.findRequiredViewAsType(source, R.id.tv_address_desc, "field 'tvAddressDesc'", TextView.class);
    target.llCourseContent = Utils.findRequiredViewAsType(source, R.id.ll_course_content, "field 'llCourseContent'", LinearLayout.class);
    // Same pattern as the address area: one lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.rel_course_desc, "field 'relCourseDesc' and method 'onClick'");
    target.relCourseDesc = Utils.castView(view, R.id.rel_course_desc, "field 'relCourseDesc'", ConstraintLayout.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.rivCourse = Utils.findRequiredViewAsType(source, R.id.riv_course, "field 'rivCourse'", RoundedImageView.class);
    target.tvCourseGrade = Utils.findRequiredViewAsType(source, R.id.tv_course_grade, "field 'tvCourseGrade'", TextView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseDesc = Utils.findRequiredViewAsType(source, R.id.tv_course_desc, "field 'tvCourseDesc'", TextView.class);
    // Bound as a plain View so its type in the layout is not checked.
    target.llPayTrafficCost = Utils.findRequiredView(source, R.id.llPayTrafficCost, "field 'llPayTrafficCost'");
    target.tvTrafficCost = Utils.findRequiredViewAsType(source, R.id.tvTrafficCost, "field 'tvTrafficCost'", TextView.class);
    target.llOpenCourse = Utils.findRequiredViewAsType(source, R.id.ll_open_course, "field 'llOpenCourse'", LinearLayout.class);
    target.tvGive = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tvGive'", TextView.class);
    target.tvPinBubbleView = Utils.findRequiredViewAsType(source, R.id.tvPinBubbleView, "field 'tvPinBubbleView'", BubbleTextVew.class);
    // Bound as an unexpanded ViewStub; once the stub is inflated it leaves the hierarchy, but this
    // field still refers to the stub.
    target.mLiveClassTimeStub = Utils.findRequiredViewAsType(source, R.id.live_class_begin_time_stub, "field 'mLiveClassTimeStub'", ViewStub.class);
    // No field receives the pay button; only viewSource2 keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.tvPay, "method 'onClick'");
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on the whole WeChat row go to onClick, not only clicks on its radio button.
    view = Utils.findRequiredView(source, R.id.flWechatPay, "method 'onClick'");
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The Alipay row works the same way as the WeChat row above.
    view = Utils.findRequiredView(source, R.id.flAliPay, "method 'onClick'");
    viewSource4 = view;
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
    PayOnlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw IllegalStateException.
    this.target = null;

    // Every bound field is set back to null so the activity keeps no references to views after
    // unbinding.
    target.SlContent = null;
    target.llPayBottom = null;
    target.flStatusContent = null;
    target.payContainer = null;
    target.rbWechatPay = null;
    target.rbAliPay = null;
    target.tvTotalMoney = null;
    target.tvMarketMoney = null;
    target.tvCourseMoney = null;
    target.llMoneyDetail = null;
    target.llReduceContent = null;
    target.flAddressContent = null;
    target.viewAddressLine = null;
    target.relNoAddress = null;
    target.tvAddressLabel = null;
    target.tvAddress = null;
    target.relHasAddress = null;
    target.tvUserName = null;
    target.tvAddressTag = null;
    target.tvUserTel = null;
    target.tvAddressDesc = null;
    target.llCourseContent = null;
    target.relCourseDesc = null;
    target.tvCourse = null;
    target.rivCourse = null;
    target.tvCourseGrade = null;
    target.tvCourseTitle = null;
    target.tvCourseDesc = null;
    target.llPayTrafficCost = null;
    target.tvTrafficCost = null;
    target.llOpenCourse = null;
    target.tvGive = null;
    target.tvPinBubbleView = null;
    target.mLiveClassTimeStub = null;

    // Each anonymous listener captures target, so removing the listeners drops the references from
    // those views back to the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
  }
}
