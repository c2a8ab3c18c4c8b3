/*
 * Connects a HomeClassFragment to its layout. The constructor looks up tv_title and tvTitleBack in
 * the source view, failing if either is absent or of the wrong type, and routes taps on
 * tvTitleBack to onViewClick. unbind reverses this by clearing both fields and the click listener.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;

public class HomeClassFragment_ViewBinding implements Unbinder {
  private HomeClassFragment target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view7f0b0449;

  @UiThread
  public HomeClassFragment_ViewBinding(final HomeClassFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onViewClick'");
    target.tvTitleBack = Utils.castView(view, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    view7f0b0449 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onViewClick, which applies its
    // own fast-double-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeClassFragment target = this.target;
    // Because target is cleared first, a second unbind throws IllegalStateException instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleBack = null;

    view7f0b0449.setOnClickListener(null);
    view7f0b0449 = null;
  }
}
