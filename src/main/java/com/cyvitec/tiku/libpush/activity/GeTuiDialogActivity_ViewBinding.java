/*
 * Connects the dialog activity's layout views to its fields and routes both button clicks to its
 * onClick. The constructor looks up each view by id under a root view and stores it on the target,
 * and unbind reverses this. unbind may run only once per binding.
 */
package com.cyvitec.tiku.libpush.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.libpush.R;

public class GeTuiDialogActivity_ViewBinding implements Unbinder {
  private GeTuiDialogActivity target;

  private View btnDialogCancelView;

  private View btnDialogOKView;

  @UiThread
  public GeTuiDialogActivity_ViewBinding(GeTuiDialogActivity target) {
    // For an activity, the window's decor view serves as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeTuiDialogActivity_ViewBinding(final GeTuiDialogActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is missing or the view has the wrong type, so the
    // layout must contain all six views.
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tvDialogContent, "field 'tvDialogContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDialogCancel, "field 'btnDialogCancel' and method 'onClick'");
    target.btnDialogCancel = Utils.castView(view, R.id.btnDialogCancel, "field 'btnDialogCancel'", Button.class);
    btnDialogCancelView = view;
    // Both buttons share the activity's onClick, which tells them apart by view id. The debouncing
    // listener drops a second click that arrives while the first one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDialogOK, "field 'btnDialogOK' and method 'onClick'");
    target.btnDialogOK = Utils.castView(view, R.id.btnDialogOK, "field 'btnDialogOK'", Button.class);
    btnDialogOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewSplite = Utils.findRequiredView(source, R.id.viewSplite, "field 'viewSplite'");
    target.llGeTuiContent = Utils.findRequiredViewAsType(source, R.id.llGeTuiContent, "field 'llGeTuiContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeTuiDialogActivity target = this.target;
    // A second unbind fails here, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogContent = null;
    target.tvTitle = null;
    target.btnDialogCancel = null;
    target.btnDialogOK = null;
    target.viewSplite = null;
    target.llGeTuiContent = null;

    // The button listeners are removed so the views stop referring to the anonymous listeners, and
    // through them to this binding.
    btnDialogCancelView.setOnClickListener(null);
    btnDialogCancelView = null;
    btnDialogOKView.setOnClickListener(null);
    btnDialogOKView = null;
  }
}
