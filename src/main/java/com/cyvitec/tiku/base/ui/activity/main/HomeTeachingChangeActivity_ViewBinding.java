/*
 * Connects HomeTeachingChangeActivity's two layout fields to views found in a root view. The close
 * and confirm views are not stored as fields, but both get click listeners that forward to
 * onViewClicked. unbind clears the fields and listeners and throws if it is called twice.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class HomeTeachingChangeActivity_ViewBinding implements Unbinder {
  private HomeTeachingChangeActivity target;

  private View ivCloseView;

  private View tvConfirmView;

  @UiThread
  public HomeTeachingChangeActivity_ViewBinding(HomeTeachingChangeActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTeachingChangeActivity_ViewBinding(final HomeTeachingChangeActivity target,
      View source) {
    this.target = target;

    View view;
    target.clTeachChangeContent = Utils.findRequiredViewAsType(source, R.id.clTeachChangeContent, "field 'clTeachChangeContent'", ConstraintLayout.class);
    target.clRootContent = Utils.findRequiredViewAsType(source, R.id.clRootContent, "field 'clRootContent'", ConstraintLayout.class);
    // Only the view reference is kept, so unbind can remove the listener; the activity has no
    // field for it.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    tvConfirmView = view;
    // The confirm tap is debounced too, so a fast double tap cannot post the same choice twice.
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
    HomeTeachingChangeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clTeachChangeContent = null;
    target.clRootContent = null;

    // Removing the listeners stops these views from keeping the activity reachable.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
