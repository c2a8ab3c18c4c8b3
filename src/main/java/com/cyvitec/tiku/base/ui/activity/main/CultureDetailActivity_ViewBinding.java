/*
 * Finds CultureDetailActivity's RecyclerView under a root view and assigns it to the activity's
 * field. It also sends clicks on the back image to onViewClicked, which finishes the activity. The
 * one-argument constructor uses the window decor view as the root. unbind clears the field,
 * removes the listener and throws if called a second time.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class CultureDetailActivity_ViewBinding implements Unbinder {
  private CultureDetailActivity target;
  /**
   * Kept only so unbind can detach the click listener; the activity has no field for this view.
   */
  private View ivHomeCultureDetailView;

  @UiThread
  public CultureDetailActivity_ViewBinding(CultureDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CultureDetailActivity_ViewBinding(final CultureDetailActivity target, View source) {
    this.target = target;
    View view;
    target.rvHomeCultureDetailList = Utils.findRequiredViewAsType(source, R.id.rvHomeCultureDetailList, "field 'rvHomeCultureDetailList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivHomeCultureDetail, "method 'onViewClicked'");
    ivHomeCultureDetailView = view;
    // Debounced, so a quick double tap calls onViewClicked once. The clicked view is not passed on
    // because onViewClicked takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CultureDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeCultureDetailList = null;

    ivHomeCultureDetailView.setOnClickListener(null);
    ivHomeCultureDetailView = null;
  }
}
