/*
 * Looks up the payment page's views by id under a root view and stores them in the activity's
 * fields. It also attaches click handlers to four views: the address block, the WeChat and Alipay
 * rows and the pay button, each forwarding to the activity's OnViewClick. The clicked views are
 * kept in this object's own fields, so unbind can detach their listeners after the activity's
 * fields are cleared. Every lookup is required: a missing id or a wrong view type throws while
 * binding. unbind may run only once.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.libpay.R;

/**
 * Binds this activity's views from the given root and clears them on unbind.
 */
public class PayVipSpecActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private PayVipSpecActivity target;

  /**
   * Kept apart from the activity's fields because the pay button has no activity field, and unbind
   * needs every clicked view to remove its listener.
   */
  private View viewflWechatPay;
  private View viewflAliPay;
  private View viewclAddressContent;
  private View viewtvPay;

  /**
   * Uses the window's decor view as the search root, so the content layout must already be in
   * place.
   */
  @UiThread
  public PayVipSpecActivity_ViewBinding(PayVipSpecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayVipSpecActivity_ViewBinding(final PayVipSpecActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a click handler.
    View view;
    target.llStatusContent = Utils.findRequiredViewAsType(source, R.id.ll_status_content, "field 'llStatusContent'", LinearLayout.class);
    target.slContent = Utils.findRequiredViewAsType(source, R.id.sl_content, "field 'slContent'", ScrollView.class);
    // Fetched first as a plain View, so the same object can carry the click handler and then be
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.clAddressContent, "field 'clAddressContent' and method 'OnViewClick'");
    target.clAddressContent = Utils.castView(view, R.id.clAddressContent, "field 'clAddressContent'", ConstraintLayout.class);
    viewclAddressContent = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // does not call OnViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four handlers pass the clicked view to the same method, so the view's id is what
        // tells them apart.
        target.OnViewClick(p0);
      }
    });
    target.ivAddressArrow = Utils.findRequiredViewAsType(source, R.id.ivAddressArrow, "field 'ivAddressArrow'", ImageView.class);
    target.tvAddressTag = Utils.findRequiredViewAsType(source, R.id.tvAddressTag, "field 'tvAddressTag'", TextView.class);
    target.tvAddressSee = Utils.findRequiredViewAsType(source, R.id.tvAddressSee, "field 'tvAddressSee'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tvAddressPhone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddressDesc = Utils.findRequiredViewAsType(source, R.id.tvAddressDesc, "field 'tvAddressDesc'", TextView.class);
    target.rlHasAddress = Utils.findRequiredViewAsType(source, R.id.rl_has_address, "field 'rlHasAddress'", RelativeLayout.class);
    target.tvAddressLabel = Utils.findRequiredViewAsType(source, R.id.tvAddressLabel, "field 'tvAddressLabel'", TextView.class);
    target.tvAddressPlease = Utils.findRequiredViewAsType(source, R.id.tvAddressPlease, "field 'tvAddressPlease'", TextView.class);
    target.rlNoAddress = Utils.findRequiredViewAsType(source, R.id.rl_no_address, "field 'rlNoAddress'", RelativeLayout.class);
    target.rivVipImg = Utils.findRequiredViewAsType(source, R.id.rivVipImg, "field 'rivVipImg'", RoundedImageView.class);
    target.tvVipTitle = Utils.findRequiredViewAsType(source, R.id.tvVipTitle, "field 'tvVipTitle'", TextView.class);
    target.tvVipDesc = Utils.findRequiredViewAsType(source, R.id.tvVipDesc, "field 'tvVipDesc'", TextView.class);
    target.viewLineVip = Utils.findRequiredViewAsType(source, R.id.viewLineVip, "field 'viewLineVip'", View.class);
    target.viewLineAddress = Utils.findRequiredViewAsType(source, R.id.viewLineAddress, "field 'viewLineAddress'", View.class);
    target.tvPinBubbleView = Utils.findRequiredViewAsType(source, R.id.tvPinBubbleView, "field 'tvPinBubbleView'", BubbleTextVew.class);
    target.tvOriPrice = Utils.findRequiredViewAsType(source, R.id.tvOriPrice, "field 'tvOriPrice'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.llPayBottom = Utils.findRequiredViewAsType(source, R.id.llPayBottom, "field 'llPayBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.flWechatPay, "field 'flWechatPay' and method 'OnViewClick'");
    target.flWechatPay = Utils.castView(view, R.id.flWechatPay, "field 'flWechatPay'", FrameLayout.class);
    viewflWechatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.rbWechatPay = Utils.findRequiredViewAsType(source, R.id.rbWechatPay, "field 'rbWechatPay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.flAliPay, "field 'flAliPay' and method 'OnViewClick'");
    target.flAliPay = Utils.castView(view, R.id.flAliPay, "field 'flAliPay'", FrameLayout.class);
    viewflAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.rbAliPay = Utils.findRequiredViewAsType(source, R.id.rbAliPay, "field 'rbAliPay'", RadioButton.class);
    // The pay button is looked up only for its click handler; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tvPay, "method 'OnViewClick'");
    viewtvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayVipSpecActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so the check above catches any later call.
    this.target = null;

    // Dropping every view reference lets the views be collected even if the activity object is
    // still held.
    target.llStatusContent = null;
    target.slContent = null;
    target.clAddressContent = null;
    target.ivAddressArrow = null;
    target.tvAddressTag = null;
    target.tvAddressSee = null;
    target.tvAddressPhone = null;
    target.tvAddressDesc = null;
    target.rlHasAddress = null;
    target.tvAddressLabel = null;
    target.tvAddressPlease = null;
    target.rlNoAddress = null;
    target.rivVipImg = null;
    target.tvVipTitle = null;
    target.tvVipDesc = null;
    target.viewLineVip = null;
    target.viewLineAddress = null;
    target.tvPinBubbleView = null;
    target.tvOriPrice = null;
    target.tvTotalMoney = null;
    target.llPayBottom = null;
    target.flWechatPay = null;
    target.rbWechatPay = null;
    target.flAliPay = null;
    target.rbAliPay = null;

    // Listeners are removed through the saved views, because the activity fields are already null
    // here and the pay button never had one.
    viewflWechatPay.setOnClickListener(null);
    viewflWechatPay = null;
    viewflAliPay.setOnClickListener(null);
    viewflAliPay = null;
    viewclAddressContent.setOnClickListener(null);
    viewclAddressContent = null;
    viewtvPay.setOnClickListener(null);
    viewtvPay = null;
  }
}
