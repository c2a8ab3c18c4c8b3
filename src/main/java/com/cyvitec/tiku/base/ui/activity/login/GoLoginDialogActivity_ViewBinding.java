/*
 * Binds GoLoginDialogActivity's tvLogin view to onViewClick for ButterKnife through a debouncing
 * click listener. unbind removes the listener and may be called only once.
 */
package com.cyvitec.tiku.base.ui.activity.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class GoLoginDialogActivity_ViewBinding implements Unbinder {
  private GoLoginDialogActivity target;

  private View tvLoginView;

  /**
   * Searches from the window's decor view, so the layout must already be set.
   */
  @UiThread
  public GoLoginDialogActivity_ViewBinding(GoLoginDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoLoginDialogActivity_ViewBinding(final GoLoginDialogActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tvLogin is missing from the layout, and the description names the target method in
    // the error.
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onViewClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails because target is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
