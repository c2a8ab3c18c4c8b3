/*
 * Binds the views of NewPayOnlineActivity's layout into the activity's fields and routes four
 * clickable views to its onClick, then undoes both in unbind. The constructor looks up each id
 * under the given root with ButterKnife's Utils helpers, which throw if a view is missing or has
 * the wrong type. The four click targets are also kept in this object's own fields so unbind can
 * detach their listeners. unbind may run only once, because it nulls target first and a second
 * call then throws IllegalStateException.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.libpay.R;

public class NewPayOnlineActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so it also marks whether the bindings are still
   * live.
   */
  private NewPayOnlineActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View flAddressContentView;

  private View tvPayView;

  private View flWechatPayView;

  private View flAliPayView;

  /**
   * Searches the activity's whole decor view, so the activity's layout must already be set or the
   * required lookups throw.
   */
  @UiThread
  public NewPayOnlineActivity_ViewBinding(NewPayOnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPayOnlineActivity_ViewBinding(final NewPayOnlineActivity target, View source) {
    this.target = target;

    // Reused for each of the four views that get a click listener, since each needs the raw View
    // before any cast.
    View view;
    target.SlContent = Utils.findRequiredViewAsType(source, R.id.SlContent, "field 'SlContent'", NestedScrollView.class);
    target.llPayBottom = Utils.findRequiredViewAsType(source, R.id.llPayBottom, "field 'llPayBottom'", LinearLayout.class);
    target.flStatusContent = Utils.findRequiredViewAsType(source, R.id.flStatusContent, "field 'flStatusContent'", FrameLayout.class);
    // payContainer and llPayTrafficCost are bound as plain View, with no type check.
    target.payContainer = Utils.findRequiredView(source, R.id.pay_way_container, "field 'payContainer'");
    target.rbWechatPay = Utils.findRequiredViewAsType(source, R.id.rbWechatPay, "field 'rbWechatPay'", RadioButton.class);
    target.rbAliPay = Utils.findRequiredViewAsType(source, R.id.rbAliPay, "field 'rbAliPay'", RadioButton.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvCourseMoney = Utils.findRequiredViewAsType(source, R.id.tvCourseMoney, "field 'tvCourseMoney'", TextView.class);
    target.llMoneyDetail = Utils.findRequiredViewAsType(source, R.id.llMoneyDetail, "field 'llMoneyDetail'", LinearLayout.class);
    target.llReduceContent = Utils.findRequiredViewAsType(source, R.id.llReduceContent, "field 'llReduceContent'", LinearLayout.class);
    // fl_address_content is both a field and a click target, so it is found once as a View, cast
    // for the activity field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.fl_address_content, "field 'flAddressContent' and method 'onClick'");
    target.flAddressContent = Utils.castView(view, R.id.fl_address_content, "field 'flAddressContent'", FrameLayout.class);
    flAddressContentView = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive before its posted re-enable
    // runs, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target calls the same target.onClick, which must tell them apart by the
        // view's id.
        target.onClick(p0);
      }
    });
    target.relNoAddress = Utils.findRequiredViewAsType(source, R.id.rel_no_address, "field 'relNoAddress'", RelativeLayout.class);
    target.tvAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_address_label, "field 'tvAddressLabel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.relHasAddress = Utils.findRequiredViewAsType(source, R.id.rel_has_address, "field 'relHasAddress'", RelativeLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserTel = Utils.findRequiredViewAsType(source, R.id.tv_user_tel, "field 'tvUserTel'", TextView.class);
    target.tvAddressDesc = Utils.findRequiredViewAsType(source, R.id.tv_address_desc, "field 'tvAddressDesc'", TextView.class);
    target.llPayTrafficCost = Utils.findRequiredView(source, R.id.llPayTrafficCost, "field 'llPayTrafficCost'");
    target.tvTrafficCost = Utils.findRequiredViewAsType(source, R.id.tvTrafficCost, "field 'tvTrafficCost'", TextView.class);
    target.mLiveClassTimeStub = Utils.findRequiredViewAsType(source, R.id.live_class_begin_time_stub, "field 'mLiveClassTimeStub'", ViewStub.class);
    target.recyclerViewCourse = Utils.findRequiredViewAsType(source, R.id.recyclerView_course, "field 'recyclerViewCourse'", RecyclerView.class);
    target.llVoucher = Utils.findRequiredViewAsType(source, R.id.ll_voucher, "field 'llVoucher'", LinearLayout.class);
    target.tvVoucherTitle = Utils.findRequiredViewAsType(source, R.id.tv_voucher_title, "field 'tvVoucherTitle'", TextView.class);
    // tvPay, flWechatPay and flAliPay get no activity field; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.tvPay, "method 'onClick'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flWechatPay, "method 'onClick'");
    flWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flAliPay, "method 'onClick'");
    flAliPayView = view;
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
    NewPayOnlineActivity target = this.target;
    // Checked before anything is cleared, so a second unbind fails instead of clearing a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.SlContent = null;
    target.llPayBottom = null;
    target.flStatusContent = null;
    target.payContainer = null;
    target.rbWechatPay = null;
    target.rbAliPay = null;
    target.tvTotalMoney = null;
    target.tvCourseMoney = null;
    target.llMoneyDetail = null;
    target.llReduceContent = null;
    target.flAddressContent = null;
    target.relNoAddress = null;
    target.tvAddressLabel = null;
    target.tvAddress = null;
    target.relHasAddress = null;
    target.tvUserName = null;
    target.tvUserTel = null;
    target.tvAddressDesc = null;
    target.llPayTrafficCost = null;
    target.tvTrafficCost = null;
    target.mLiveClassTimeStub = null;
    target.recyclerViewCourse = null;
    target.llVoucher = null;
    target.tvVoucherTitle = null;

    // The anonymous listeners hold the captured target, so they are removed from the views here as
    // well as the view references being nulled.
    flAddressContentView.setOnClickListener(null);
    flAddressContentView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    flWechatPayView.setOnClickListener(null);
    flWechatPayView = null;
    flAliPayView.setOnClickListener(null);
    flAliPayView = null;
  }
}
