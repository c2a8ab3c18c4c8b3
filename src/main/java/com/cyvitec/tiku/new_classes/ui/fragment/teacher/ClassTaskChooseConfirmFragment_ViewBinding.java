/*
 * Connects ClassTaskChooseConfirmFragment's three view fields to views in its layout, found by id,
 * and routes clicks on tvNextStep to onViewClick. unbind undoes both steps. findRequiredView and
 * findRequiredViewAsType fail at once when a view is missing or has the wrong type.
 */
package com.cyvitec.tiku.new_classes.ui.fragment.teacher;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.customview.TeacherCreateTaskTopView;

public class ClassTaskChooseConfirmFragment_ViewBinding implements Unbinder {
  private ClassTaskChooseConfirmFragment target;

  /**
   * Keeps the next-step button so its click listener can be removed in unbind.
   */
  private View view2131429085;

  @UiThread
  public ClassTaskChooseConfirmFragment_ViewBinding(final ClassTaskChooseConfirmFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvHasChooseText = Utils.findRequiredViewAsType(source, R.id.tvHasChooseText, "field 'tvHasChooseText'", TextView.class);
    target.llClassLayout = Utils.findRequiredViewAsType(source, R.id.llClassLayout, "field 'llClassLayout'", LinearLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TeacherCreateTaskTopView.class);
    view = Utils.findRequiredView(source, R.id.tvNextStep, "method 'onViewClick'");
    view2131429085 = view;
    // Clicks pass through ButterKnife's debouncing listener before they reach onViewClick, which
    // also checks for fast double clicks itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTaskChooseConfirmFragment target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHasChooseText = null;
    target.llClassLayout = null;
    target.topView = null;

    // Removing the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    view2131429085.setOnClickListener(null);
    view2131429085 = null;
  }
}
