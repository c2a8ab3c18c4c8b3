/*
 * Binds PunchCardActivity's views and click handlers. The constructor looks up each required view
 * in the given root, writes it into the activity's fields, and hooks three views to onViewClicked
 * through debouncing listeners. unbind reverses this by clearing the fields and detaching the
 * listeners, and it may run only once per binding.
 */
package com.cyvitec.tiku.base.ui.activity.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class PunchCardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private PunchCardActivity target;

  /**
   * Kept so unbind can remove the click listener set on ll_error_view.
   */
  private View view2131428126;

  /**
   * Kept so unbind can remove the click listener set on llTitleRight.
   */
  private View view2131428093;

  /**
   * Kept so unbind can remove the click listener set on tvTitleBack.
   */
  private View view2131428950;

  @UiThread
  public PunchCardActivity_ViewBinding(PunchCardActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchCardActivity_ViewBinding(final PunchCardActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is missing from source, so a layout lacking any of
    // these views fails at bind time.
    target.ivTaskPunchCardBanner = Utils.findRequiredViewAsType(source, R.id.ivTaskPunchCardBanner, "field 'ivTaskPunchCardBanner'", AppCompatImageView.class);
    target.viewGap = Utils.findRequiredView(source, R.id.viewGap, "field 'viewGap'");
    target.tvContinuousDay = Utils.findRequiredViewAsType(source, R.id.tvContinuousDay, "field 'tvContinuousDay'", TextView.class);
    target.llMiddleGap = Utils.findRequiredViewAsType(source, R.id.llMiddleGap, "field 'llMiddleGap'", LinearLayout.class);
    target.continuousRecyclerView = Utils.findRequiredViewAsType(source, R.id.continuousRecyclerView, "field 'continuousRecyclerView'", RecyclerView.class);
    target.tv_task_punchcard_sendwords = Utils.findRequiredViewAsType(source, R.id.tv_task_punchcard_sendwords, "field 'tv_task_punchcard_sendwords'", TextView.class);
    // ll_error_view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.ll_error_view, "field 'llErrorView' and method 'onViewClicked'");
    target.llErrorView = Utils.castView(view, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    view2131428126 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not fire
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
    // llTitleRight and tvTitleBack are click targets only and have no activity field.
    view = Utils.findRequiredView(source, R.id.llTitleRight, "method 'onViewClicked'");
    view2131428093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onViewClicked'");
    view2131428950 = view;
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
    PunchCardActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTaskPunchCardBanner = null;
    target.viewGap = null;
    target.tvContinuousDay = null;
    target.llMiddleGap = null;
    target.continuousRecyclerView = null;
    target.tv_task_punchcard_sendwords = null;
    target.llErrorView = null;
    target.llEmptyView = null;

    // Detaching the listeners lets go of the anonymous classes that hold the activity.
    view2131428126.setOnClickListener(null);
    view2131428126 = null;
    view2131428093.setOnClickListener(null);
    view2131428093 = null;
    view2131428950.setOnClickListener(null);
    view2131428950 = null;
  }
}
