/*
 * Finds ClassNewActivity's six bound views by id inside a root view and stores them in the
 * activity's fields; unbind clears those fields again. The one-argument constructor uses the
 * activity window's decor view as the root. findRequiredViewAsType fails when an id is missing or
 * has another view type, and its message names the field involved.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.new_classes.R;

public class ClassNewActivity_ViewBinding implements Unbinder {
  private ClassNewActivity target;

  @UiThread
  public ClassNewActivity_ViewBinding(ClassNewActivity target) {
    // Looks up views in the whole window, so it is usable only after the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassNewActivity_ViewBinding(ClassNewActivity target, View source) {
    this.target = target;

    target.classNameInput = Utils.findRequiredViewAsType(source, R.id.classNameInput, "field 'classNameInput'", EditText.class);
    target.initGroup = Utils.findRequiredViewAsType(source, R.id.inputGroup, "field 'initGroup'", Group.class);
    target.resultGroup = Utils.findRequiredViewAsType(source, R.id.resultGroup, "field 'resultGroup'", Group.class);
    target.classNameText = Utils.findRequiredViewAsType(source, R.id.classNameText, "field 'classNameText'", TextView.class);
    target.teacherText = Utils.findRequiredViewAsType(source, R.id.teacherText, "field 'teacherText'", TextView.class);
    target.codeText = Utils.findRequiredViewAsType(source, R.id.codeText, "field 'codeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassNewActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind reaches the exception above instead
    // of clearing again.
    this.target = null;

    target.classNameInput = null;
    target.initGroup = null;
    target.resultGroup = null;
    target.classNameText = null;
    target.teacherText = null;
    target.codeText = null;
  }
}
