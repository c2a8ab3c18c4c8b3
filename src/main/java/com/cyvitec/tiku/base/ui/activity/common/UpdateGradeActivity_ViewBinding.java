/*
 * Binds tv_grade_add to its field and routes clicks on tv_grade_add, iv_close and tv_grade_keep to
 * UpdateGradeActivity.onClick. Each clicked view is kept in a field so unbind can detach its
 * listener and drop the reference. DebouncingOnClickListener drops rapid repeat clicks, so a
 * double tap does not send two grade updates.
 */
package com.cyvitec.tiku.base.ui.activity.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class UpdateGradeActivity_ViewBinding implements Unbinder {
  private UpdateGradeActivity target;

  private View view7f0b06f1;

  private View view7f0b024b;

  private View view7f0b06f2;

  @UiThread
  public UpdateGradeActivity_ViewBinding(UpdateGradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateGradeActivity_ViewBinding(final UpdateGradeActivity target, View source) {
    this.target = target;

    View view;
    // tv_grade_add is both a field and a click target, so it is looked up once and then cast. The
    // other two views only receive listeners.
    view = Utils.findRequiredView(source, R.id.tv_grade_add, "field 'tv_grade_add' and method 'onClick'");
    target.tv_grade_add = Utils.castView(view, R.id.tv_grade_add, "field 'tv_grade_add'", TextView.class);
    view7f0b06f1 = view;
    // Every listener forwards to the same onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view7f0b024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade_keep, "method 'onClick'");
    view7f0b06f2 = view;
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
    UpdateGradeActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_grade_add = null;

    // Clearing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    view7f0b06f1.setOnClickListener(null);
    view7f0b06f1 = null;
    view7f0b024b.setOnClickListener(null);
    view7f0b024b = null;
    view7f0b06f2.setOnClickListener(null);
    view7f0b06f2 = null;
  }
}
