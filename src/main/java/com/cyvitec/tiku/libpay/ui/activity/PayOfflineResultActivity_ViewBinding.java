/*
 * Binds PayOfflineResultActivity's fields to views in a given root view and wires the complete
 * button to the activity's onClick, using Butter Knife. The constructor fills three row layouts
 * and attaches a debouncing listener; unbind clears those fields, removes the listener and makes
 * the binding unusable.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.libpay.R;

public class PayOfflineResultActivity_ViewBinding implements Unbinder {
  private PayOfflineResultActivity target;

  private View viewSource;

  @UiThread
  public PayOfflineResultActivity_ViewBinding(PayOfflineResultActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOfflineResultActivity_ViewBinding(final PayOfflineResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a RelativeLayout; the quoted
    // text names the field in that error.
    target.layoutCardType = Utils.findRequiredViewAsType(source, R.id.layoutCardType, "field 'layoutCardType'", RelativeLayout.class);
    target.layoutCourseContent = Utils.findRequiredViewAsType(source, R.id.layoutCourseContent, "field 'layoutCourseContent'", RelativeLayout.class);
    target.layoutCourseTime = Utils.findRequiredViewAsType(source, R.id.layoutCourseTime, "field 'layoutCourseTime'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnComplete, "method 'onClick'");
    // Kept only so unbind can remove the listener.
    viewSource = view;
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
    PayOfflineResultActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCardType = null;
    target.layoutCourseContent = null;
    target.layoutCourseTime = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
