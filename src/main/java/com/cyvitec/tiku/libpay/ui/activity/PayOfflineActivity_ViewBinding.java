/*
 * Binds PayOfflineActivity.btnComplete to the btnComplete view under the given root, which is the
 * window's decor view by default, and clears it in unbind; a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.libpay.R;

public class PayOfflineActivity_ViewBinding implements Unbinder {
  private PayOfflineActivity target;

  @UiThread
  public PayOfflineActivity_ViewBinding(PayOfflineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOfflineActivity_ViewBinding(PayOfflineActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a Button.
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btnComplete, "field 'btnComplete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOfflineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnComplete = null;
  }
}
