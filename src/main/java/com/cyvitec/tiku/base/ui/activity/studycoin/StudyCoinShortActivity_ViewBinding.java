/*
 * Connects the activity's view fields to the views in its layout and routes clicks on the two
 * action buttons and the close icon to its onClick. The constructor looks up each view by id,
 * fails on a missing view and stores the typed reference on the target. The three clickable views
 * are also kept here so that unbind can remove their listeners. unbind clears every field and
 * listener and works only once.
 */
package com.cyvitec.tiku.base.ui.activity.studycoin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.CircleImageView;

public class StudyCoinShortActivity_ViewBinding implements Unbinder {
  private StudyCoinShortActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener; the same holds for the next
   * two fields.
   */
  private View tvOptBtnTopView;

  private View tvOptBtnBelowView;

  private View ivCloseView;

  @UiThread
  public StudyCoinShortActivity_ViewBinding(StudyCoinShortActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Field assignment and click wiring happen in one pass. A view id missing from the chosen layout
   * makes the lookup throw, so every bound id must exist in both the landscape and the portrait
   * layout.
   */
  @UiThread
  public StudyCoinShortActivity_ViewBinding(final StudyCoinShortActivity target, View source) {
    this.target = target;

    View view;
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    target.tvCouponLabel = Utils.findRequiredViewAsType(source, R.id.tvCouponLabel, "field 'tvCouponLabel'", TextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tvCouponNum, "field 'tvCouponNum'", TextView.class);
    target.tvCouponUnit = Utils.findRequiredViewAsType(source, R.id.tvCouponUnit, "field 'tvCouponUnit'", TextView.class);
    target.llCouponLayout = Utils.findRequiredViewAsType(source, R.id.ll_coupon_layout, "field 'llCouponLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvOptBtnTop, "field 'tvOptBtnTop' and method 'onClick'");
    target.tvOptBtnTop = Utils.castView(view, R.id.tvOptBtnTop, "field 'tvOptBtnTop'", TextView.class);
    tvOptBtnTopView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOptBtnBelow, "field 'tvOptBtnBelow' and method 'onClick'");
    target.tvOptBtnBelow = Utils.castView(view, R.id.tvOptBtnBelow, "field 'tvOptBtnBelow'", TextView.class);
    tvOptBtnBelowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAnimLayout = Utils.findRequiredViewAsType(source, R.id.ll_anim_layout, "field 'llAnimLayout'", LinearLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civAvatar, "field 'civAvatar'", CircleImageView.class);
    // The close icon gets only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseView = view;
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
    StudyCoinShortActivity target = this.target;
    // A second call throws, because target has already been set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntro = null;
    target.tvCouponLabel = null;
    target.tvCouponNum = null;
    target.tvCouponUnit = null;
    target.llCouponLayout = null;
    target.tvOptBtnTop = null;
    target.tvOptBtnBelow = null;
    target.llAnimLayout = null;
    target.tvMsg = null;
    target.civAvatar = null;

    tvOptBtnTopView.setOnClickListener(null);
    tvOptBtnTopView = null;
    tvOptBtnBelowView.setOnClickListener(null);
    tvOptBtnBelowView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
