/*
 * Finds the bottom bar's views in a source layout and stores them in a BottomController's fields.
 * It sends clicks on the next, previous, play, replay and go-to-read views to the controller's
 * onViewClicked. unbind reverses this by clearing the target fields, removing the click listeners
 * and dropping its own references, and it may run only once per binding.
 */
package com.garrora.qingke.sdkmod.moe.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.customview.course.ChePlayEareLayout;
import com.garrora.qingke.sdkmod.moe.customview.course.CheRecorderLayout;

public class BottomController_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  private BottomController target;

  /**
   * Clickable views are also kept here, so their listeners can still be removed after the target
   * fields are nulled.
   */
  private View viewPlayEareLayout;

  private View viewTvNext;

  private View viewTvPrev;

  private View viewRePlayLayout;

  private View viewTvGotoRead;

  @UiThread
  public BottomController_ViewBinding(BottomController target, View source) {
    this.target = target;

    View view;
    // The Butter Knife required-view lookups throw if an id is absent or a view has the wrong
    // type, so the layout must contain every id used here with the matching class.
    target.recorderLayout = Utils.findRequiredViewAsType(source, R.id.recorderLayout, "field 'recorderLayout'", CheRecorderLayout.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    // The debouncing listener filters rapid repeated taps. All clickable views share the one
    // onViewClicked handler, which tells them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrev, "field 'tvPrev' and method 'onViewClicked'");
    target.tvPrev = Utils.castView(view, R.id.tvPrev, "field 'tvPrev'", TextView.class);
    viewTvPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.playEareLayout, "field 'playEareLayout' and method 'onViewClicked'");
    target.playEareLayout = Utils.castView(view, R.id.playEareLayout, "field 'playEareLayout'", ChePlayEareLayout.class);
    viewPlayEareLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rePlayLayout, "field 'rePlayLayout' and method 'onViewClicked'");
    // The replay view is cast to the same layout class as the play view.
    target.rePlayLayout = Utils.castView(view, R.id.rePlayLayout, "field 'rePlayLayout'", ChePlayEareLayout.class);
    viewRePlayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The hint root and hint text are only looked up; they get no click listener.
    target.llHintRoot = Utils.findRequiredViewAsType(source, R.id.llHintroot, "field 'llHintRoot'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGotoRead, "field 'tvGotoRead' and method 'onViewClicked'");
    target.tvGotoRead = Utils.castView(view, R.id.tvGotoRead, "field 'tvGotoRead'", TextView.class);
    viewTvGotoRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomController target = this.target;
    // A second unbind call fails here instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recorderLayout = null;
    target.tvNext = null;
    target.tvPrev = null;
    target.playEareLayout = null;
    target.rePlayLayout = null;
    target.llHintRoot = null;
    target.tvHint = null;
    target.tvGotoRead = null;

    // The listeners are removed through the views held by the binding, because the target's fields
    // were nulled above.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvPrev.setOnClickListener(null);
    viewTvPrev = null;
    viewPlayEareLayout.setOnClickListener(null);
    viewPlayEareLayout = null;
    viewRePlayLayout.setOnClickListener(null);
    viewRePlayLayout = null;
    viewTvGotoRead.setOnClickListener(null);
    viewTvGotoRead = null;
  }
}
