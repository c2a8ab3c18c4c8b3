/*
 * Finds the title TextView by id under a root view and stores it in the activity, then clears that
 * field on unbind. The one-argument constructor searches the window's decor view, so the layout
 * must already be set or the required lookup throws. unbind may run only once; a second call
 * throws because the target is already null.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.libpay.R;

/**
 * Binds this activity's views from the given root and clears them on unbind.
 */
public class CutListActivity_ViewBinding implements Unbinder {
  private CutListActivity target;

  @UiThread
  public CutListActivity_ViewBinding(CutListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CutListActivity_ViewBinding(final CutListActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CutListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
