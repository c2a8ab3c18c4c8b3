/*
 * Assigns PayOfflineCoinActivity's title and description text views, and sends taps on the back
 * title and the obtain button to its onViewClicked(View). That method tells the two taps apart by
 * id. Each clickable view is kept in its own field so that unbind can remove its listener, and a
 * second unbind throws.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.libpay.R;

public class PayOfflineCoinActivity_ViewBinding implements Unbinder {
  private PayOfflineCoinActivity target;

  private View view2131428283;

  private View view2131427430;

  @UiThread
  public PayOfflineCoinActivity_ViewBinding(PayOfflineCoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOfflineCoinActivity_ViewBinding(final PayOfflineCoinActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.tvCoinDesc = Utils.findRequiredViewAsType(source, R.id.tvCoinDesc, "field 'tvCoinDesc'", TextView.class);
    // The back view gets no field on the activity, only a click handler, so the lookup's
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onViewClicked'");
    view2131428283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through lets onViewClicked switch on the id of the tapped view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnObtain, "method 'onViewClicked'");
    view2131427430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOfflineCoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleTitle = null;
    target.tvCoinDesc = null;

    // Clearing both listeners drops the anonymous handlers' hold on the activity.
    view2131428283.setOnClickListener(null);
    view2131428283 = null;
    view2131427430.setOnClickListener(null);
    view2131427430 = null;
  }
}
