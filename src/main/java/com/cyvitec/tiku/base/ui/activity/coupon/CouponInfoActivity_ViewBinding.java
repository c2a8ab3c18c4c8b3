package com.cyvitec.tiku.base.ui.activity.coupon;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CouponInfoActivity_ViewBinding implements Unbinder {
  private CouponInfoActivity target;

  @UiThread
  public CouponInfoActivity_ViewBinding(CouponInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponInfoActivity_ViewBinding(CouponInfoActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.ivDpot = Utils.findRequiredViewAsType(source, R.id.ivDot, "field 'ivDpot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponInfoActivity target = this.target;
    // Unbinding is allowed once; a second call throws. No listeners were set, so only the fields
    // need clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.magicIndicator = null;
    target.ivDpot = null;
  }
}
