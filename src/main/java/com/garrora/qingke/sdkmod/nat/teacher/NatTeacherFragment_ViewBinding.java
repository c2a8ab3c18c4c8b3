/*
 * Binds the answerContentView view into the fragment's field when constructed and clears that
 * field on unbind. A second unbind throws, because the target has already been cleared.
 */
package com.garrora.qingke.sdkmod.nat.teacher;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.nat.R;

public class NatTeacherFragment_ViewBinding implements Unbinder {
  private NatTeacherFragment target;

  @UiThread
  public NatTeacherFragment_ViewBinding(NatTeacherFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks answerContentView or if the view is not a
    // TeacherAnswerLinearLayout.
    target.mAnswerLinearLayout = Utils.findRequiredViewAsType(source, R.id.answerContentView, "field 'mAnswerLinearLayout'", TeacherAnswerLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NatTeacherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail with "Bindings already
    // cleared.".
    this.target = null;

    target.mAnswerLinearLayout = null;
  }
}
