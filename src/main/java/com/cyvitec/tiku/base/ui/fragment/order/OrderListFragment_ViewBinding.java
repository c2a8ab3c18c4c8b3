/*
 * Binds llStatusContent from the inflated view onto the fragment and clears it again on unbind;
 * after one unbind, any further call throws.
 */
package com.cyvitec.tiku.base.ui.fragment.order;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.llStatusContent = Utils.findRequiredViewAsType(source, R.id.llStatusContent, "field 'llStatusContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    // Because target is set to null here, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStatusContent = null;
  }
}
