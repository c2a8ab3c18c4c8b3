/*
 * Binds the activity's flRnContent field to the required FrameLayout with that id, looked up under
 * the window's decor view or a given view. unbind clears the field and throws if called a second
 * time.
 */
package com.garrora.qingke.sdkmod.rn.ui.suyan.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.rn.R;

public class RnCourseWareActivity_ViewBinding implements Unbinder {
  private RnCourseWareActivity target;

  @UiThread
  public RnCourseWareActivity_ViewBinding(RnCourseWareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RnCourseWareActivity_ViewBinding(RnCourseWareActivity target, View source) {
    this.target = target;

    target.flRnContent = Utils.findRequiredViewAsType(source, R.id.flRnContent, "field 'flRnContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RnCourseWareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRnContent = null;
  }
}
