/*
 * Binds ClassUserInfoFillInActivity's three views by id and wires the title back button to the
 * activity's onClick; unbind undoes both. The back button view is kept in tvTitleBackView so that
 * unbind can remove its listener. Each lookup fails when the id is missing, and the message names
 * the field or method involved.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.new_classes.R;

public class ClassUserInfoFillInActivity_ViewBinding implements Unbinder {
  private ClassUserInfoFillInActivity target;

  private View tvTitleBackView;

  @UiThread
  public ClassUserInfoFillInActivity_ViewBinding(ClassUserInfoFillInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassUserInfoFillInActivity_ViewBinding(final ClassUserInfoFillInActivity target,
      View source) {
    this.target = target;

    View view;
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.nameInput, "field 'nameInput'", EditText.class);
    target.schoolText = Utils.findRequiredViewAsType(source, R.id.schoolText, "field 'schoolText'", TextView.class);
    target.gradeText = Utils.findRequiredViewAsType(source, R.id.gradeText, "field 'gradeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    tvTitleBackView = view;
    // DebouncingOnClickListener ignores a click that follows the previous one too quickly, so a
    // fast double tap calls onClick, and therefore finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassUserInfoFillInActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameInput = null;
    target.schoolText = null;
    target.gradeText = null;

    // Removing the listener stops a late click from reaching the activity after unbind.
    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
  }
}
