/*
 * Attaches debounced click listeners to tvLogin and tvClass that forward to the activity's
 * onClick, and detaches them in unbind. Views are looked up under the given source, or under the
 * window's decor view by default. findRequiredView throws if either ID is missing from the layout.
 */
package com.cyvitec.tiku.classes;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ClassesModuleActivity_ViewBinding implements Unbinder {
  private ClassesModuleActivity target;

  private View view7f0b0424;

  private View view7f0b0400;

  @UiThread
  public ClassesModuleActivity_ViewBinding(ClassesModuleActivity target) {
    // Uses the decor view as the search root, so the content view must already be set when binding
    // happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassesModuleActivity_ViewBinding(final ClassesModuleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onClick'");
    view7f0b0424 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClass, "method 'onClick'");
    view7f0b0400 = view;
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
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the anonymous classes' references to the activity, and nulling
    // the fields releases the views.
    view7f0b0424.setOnClickListener(null);
    view7f0b0424 = null;
    view7f0b0400.setOnClickListener(null);
    view7f0b0400 = null;
  }
}
