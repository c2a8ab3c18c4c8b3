/*
 * Binds the activity's flContent and statusLayout fields to the views with those ids, found either
 * under the window's decor view or under a given root view. findRequiredViewAsType throws if a
 * view is missing or has another type. unbind nulls both fields and clears the stored target, so
 * calling it a second time throws IllegalStateException.
 */
package com.garrora.qingke.sdkmod.com.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdkmod.com.R;

public class ComLessonCheckPointActivity_ViewBinding implements Unbinder {
  private ComLessonCheckPointActivity target;

  @UiThread
  public ComLessonCheckPointActivity_ViewBinding(ComLessonCheckPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComLessonCheckPointActivity_ViewBinding(ComLessonCheckPointActivity target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComLessonCheckPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.statusLayout = null;
  }
}
