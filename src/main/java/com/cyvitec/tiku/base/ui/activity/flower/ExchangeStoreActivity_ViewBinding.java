/*
 * Finds ExchangeStoreActivity's pager and bottom sale group by id inside a root view and assigns
 * them to the activity's fields. unbind sets both fields back to null, and it can run only once.
 */
package com.cyvitec.tiku.base.ui.activity.flower;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.NoScrollViewPager;

public class ExchangeStoreActivity_ViewBinding implements Unbinder {
  private ExchangeStoreActivity target;

  @UiThread
  public ExchangeStoreActivity_ViewBinding(ExchangeStoreActivity target) {
    // The window's decor view is the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeStoreActivity_ViewBinding(ExchangeStoreActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws IllegalStateException, and the quoted text
    // names the field in the message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.saleGroup = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'saleGroup'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeStoreActivity target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.saleGroup = null;
  }
}
