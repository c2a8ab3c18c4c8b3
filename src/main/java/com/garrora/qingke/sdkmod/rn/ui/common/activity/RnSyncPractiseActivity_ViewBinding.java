/*
 * Binds the iv_back view of a RnSyncPractiseActivity to its ivBack field and sends that view's
 * debounced clicks to onViewClick. unbind clears the field and the listener, and calling it a
 * second time throws.
 */
package com.garrora.qingke.sdkmod.rn.ui.common.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.rn.R;

public class RnSyncPractiseActivity_ViewBinding implements Unbinder {
  private RnSyncPractiseActivity target;

  private View viewIvBack;

  @UiThread
  public RnSyncPractiseActivity_ViewBinding(RnSyncPractiseActivity target) {
    // The window's decor view is the root used for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RnSyncPractiseActivity_ViewBinding(final RnSyncPractiseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_back is missing from the layout, naming both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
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
    RnSyncPractiseActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;

    // Removing the listener stops later clicks from reaching a torn-down activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
