/*
 * Finds the view with id back under a root view and sends its clicks to the activity's
 * onViewClicked through a debouncing listener; unbind removes that listener and drops both
 * references.
 */
package com.garrora.qingke.sdkmod.qua.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.qua.R;

/**
 * ButterKnife binding: wires back to onViewClicked.
 */
public class QuaDinosaurExampleDetailsActivity_ViewBinding implements Unbinder {
  private QuaDinosaurExampleDetailsActivity target;

  /**
   * Kept only so unbind can clear the listener, because the activity has no field for this view.
   */
  private View backView;

  @UiThread
  public QuaDinosaurExampleDetailsActivity_ViewBinding(QuaDinosaurExampleDetailsActivity target) {
    // Uses the window's decor view as the root, so the content view must be set first or the
    // required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuaDinosaurExampleDetailsActivity_ViewBinding(final QuaDinosaurExampleDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
