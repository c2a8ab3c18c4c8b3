/*
 * Wires ModifyStudyPlanActivity to its layout. The constructor looks up the wheel and both buttons
 * under a root view and stores the wheel in the activity. Both button clicks go to the activity's
 * single onClick, which tells them apart by id. unbind undoes this once.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.wheelview.WheelView;

public class ModifyStudyPlanActivity_ViewBinding implements Unbinder {
  private ModifyStudyPlanActivity target;

  private View tvCancelView;

  private View tvCompleteView;

  @UiThread
  public ModifyStudyPlanActivity_ViewBinding(ModifyStudyPlanActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyStudyPlanActivity_ViewBinding(final ModifyStudyPlanActivity target,
      View source) {
    this.target = target;

    // Fails at once if the layout lacks planWheelView, rather than leaving the field null for
    // initData.
    target.planWheelView = Utils.findRequiredViewAsType(source, R.id.planWheelView, "field 'planWheelView'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    // The debouncing listener drops repeated clicks in quick succession, so a fast double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComplete, "method 'onClick'");
    tvCompleteView = view;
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
    ModifyStudyPlanActivity target = this.target;
    // Clearing target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.planWheelView = null;

    // Removing the listeners drops their references back to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
