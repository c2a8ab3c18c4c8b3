/*
 * Finds HomeCourseColumnActivity's title, play-count text and header image under a root view and
 * assigns them to the activity's fields. Debounced clicks on the back image go to onClick(View),
 * which checks the id and goes back. The one-argument constructor uses the window decor view as
 * the root. unbind nulls the three fields, removes the back listener and throws
 * IllegalStateException if the binding was already cleared.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class HomeCourseColumnActivity_ViewBinding implements Unbinder {
  private HomeCourseColumnActivity target;

  /**
   * Held only so unbind can remove the back button's listener; the activity has no field for this
   * view.
   */
  private View ivBackView;

  @UiThread
  public HomeCourseColumnActivity_ViewBinding(HomeCourseColumnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCourseColumnActivity_ViewBinding(final HomeCourseColumnActivity target, View source) {
    this.target = target;

    View view;
    target.tvColumnTitle = Utils.findRequiredViewAsType(source, R.id.tv_column_title, "field 'tvColumnTitle'", TextView.class);
    target.tvExt = Utils.findRequiredViewAsType(source, R.id.tv_ext, "field 'tvExt'", TextView.class);
    target.ivHeaderPic = Utils.findRequiredViewAsType(source, R.id.iv_header_pic, "field 'ivHeaderPic'", ImageView.class);
    // If iv_back is missing from the layout, the lookup fails and the quoted description appears
    // in the error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    HomeCourseColumnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvColumnTitle = null;
    target.tvExt = null;
    target.ivHeaderPic = null;

    // Detaching the listener drops its captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
