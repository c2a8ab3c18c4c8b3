/*
 * Binds the shopping cart screen's views to ShoppingCartActivity fields by resource id and clears
 * them again in unbind. The one-argument constructor searches the activity's window decor view,
 * and the two-argument one searches any given root; both fill the same eighteen fields. No click
 * listeners are registered, so unbind only nulls fields.
 */
package com.cyvitec.tiku.base.ui.activity.shopping;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.customview.swip.SwipeRevealRecyleView;
import com.cyvitec.tiku.core.customview.round.RoundTextView;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards marks the binding as cleared and makes
   * a second unbind throw.
   */
  private ShoppingCartActivity target;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Looks views up under the decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout, and the AsType variant
    // also throws if the view has another class. The error message names the field, so a layout
    // change that drops or retypes any of these views fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    // rlCommonTitle, shopButtomLayout and flCheckBox are fetched without a type check and receive
    // the view exactly as found.
    target.rlCommonTitle = Utils.findRequiredView(source, R.id.rlCommonTitle, "field 'rlCommonTitle'");
    target.shopButtomLayout = Utils.findRequiredView(source, R.id.shop_buttom_layout, "field 'shopButtomLayout'");
    target.rootPrice = Utils.findRequiredViewAsType(source, R.id.root_price, "field 'rootPrice'", TextView.class);
    target.rootRprice = Utils.findRequiredViewAsType(source, R.id.root_rprice, "field 'rootRprice'", TextView.class);
    target.tvTitleBack = Utils.findRequiredViewAsType(source, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.round_tv_delete, "field 'tvDelete'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.round_tv_pay, "field 'tvPay'", RoundTextView.class);
    target.tvCouponButtomHint = Utils.findRequiredViewAsType(source, R.id.tv_coupon_buttom_hint, "field 'tvCouponButtomHint'", TextView.class);
    target.llPriceLayout = Utils.findRequiredViewAsType(source, R.id.ll_price_layout, "field 'llPriceLayout'", LinearLayout.class);
    target.llCouponButtomLayout = Utils.findRequiredViewAsType(source, R.id.ll_coupon_buttom_layout, "field 'llCouponButtomLayout'", LinearLayout.class);
    target.rootCheck = Utils.findRequiredViewAsType(source, R.id.root_check, "field 'rootCheck'", CheckBox.class);
    target.flCheckBox = Utils.findRequiredView(source, R.id.fl_check_box, "field 'flCheckBox'");
    target.recyclerViewCourses = Utils.findRequiredViewAsType(source, R.id.recyleview_courses, "field 'recyclerViewCourses'", SwipeRevealRecyleView.class);
    target.frameLayoutCenter = Utils.findRequiredViewAsType(source, R.id.framelayout_center, "field 'frameLayoutCenter'", FrameLayout.class);
    target.clEmptyLayout = Utils.findRequiredViewAsType(source, R.id.cl_empty_layout, "field 'clEmptyLayout'", ConstraintLayout.class);
    target.tvGoCheckCourse = Utils.findRequiredViewAsType(source, R.id.tv_go_check_course, "field 'tvGoCheckCourse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the check above
    // instead of running twice.
    this.target = null;

    // Nulls every field the constructor set, so the activity keeps no view references after
    // unbinding. A field added to the constructor needs a matching line here.
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.rlCommonTitle = null;
    target.shopButtomLayout = null;
    target.rootPrice = null;
    target.rootRprice = null;
    target.tvTitleBack = null;
    target.tvDelete = null;
    target.tvPay = null;
    target.tvCouponButtomHint = null;
    target.llPriceLayout = null;
    target.llCouponButtomLayout = null;
    target.rootCheck = null;
    target.flCheckBox = null;
    target.recyclerViewCourses = null;
    target.frameLayoutCenter = null;
    target.clEmptyLayout = null;
    target.tvGoCheckCourse = null;
  }
}
