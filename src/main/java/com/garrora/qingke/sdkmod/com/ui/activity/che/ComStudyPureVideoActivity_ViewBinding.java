/*
 * Binds the close button (ivClosePage) of ComStudyPureVideoActivity to its onClick method through
 * a debouncing listener, and removes that listener again in unbind.
 */
package com.garrora.qingke.sdkmod.com.ui.activity.che;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.com.R;

public class ComStudyPureVideoActivity_ViewBinding implements Unbinder {
  private ComStudyPureVideoActivity target;

  private View view1d7b;

  @UiThread
  public ComStudyPureVideoActivity_ViewBinding(ComStudyPureVideoActivity target) {
    // Uses the window's decor view as the root in which the bound view is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComStudyPureVideoActivity_ViewBinding(final ComStudyPureVideoActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is required, so binding fails if the layout has no ivClosePage.
    view = Utils.findRequiredView(source, R.id.ivClosePage, "method 'onClick'");
    view1d7b = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so the exit flow is not started twice
    // by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComStudyPureVideoActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view1d7b.setOnClickListener(null);
    view1d7b = null;
  }
}
