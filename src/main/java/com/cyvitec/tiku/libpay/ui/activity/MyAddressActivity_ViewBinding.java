/*
 * Connects the add-address button in MyAddressActivity's layout to its onClick method, and
 * disconnects it on unbind. The one-argument constructor searches the window's decor view, and
 * unbind may run only once.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.libpay.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  private View addAddressView;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks tv_add_address; the description string names the method in that
    // error.
    addAddressView = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onClick'");
    // Debouncing drops extra taps that come too quickly after one another, so the create form is
    // not opened twice.
    addAddressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
