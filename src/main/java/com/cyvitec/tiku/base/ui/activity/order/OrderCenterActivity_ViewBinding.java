/*
 * Looks up the page's pager and indicator views, assigns them to the activity's fields, and clears
 * them again on unbind.
 */
package com.cyvitec.tiku.base.ui.activity.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderCenterActivity_ViewBinding implements Unbinder {
  private OrderCenterActivity target;

  @UiThread
  public OrderCenterActivity_ViewBinding(OrderCenterActivity target) {
    // Without a source view, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCenterActivity_ViewBinding(OrderCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // is of another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCenterActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.magicIndicator = null;
  }
}
