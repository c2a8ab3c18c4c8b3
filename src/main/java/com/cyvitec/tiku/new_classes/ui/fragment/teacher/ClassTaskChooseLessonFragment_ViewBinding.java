/*
 * Butter Knife binding for ClassTaskChooseLessonFragment: the constructor looks up its five views
 * in the inflated root by id and assigns them to the fragment's fields, and unbind sets those
 * fields back to null.
 */
package com.cyvitec.tiku.new_classes.ui.fragment.teacher;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.customview.TeacherCreateTaskTopView;
import com.cyvitec.tiku.new_classes.ui.customview.TeacherHasChooseLessonView;

public class ClassTaskChooseLessonFragment_ViewBinding implements Unbinder {
  private ClassTaskChooseLessonFragment target;

  /**
   * Each lookup throws if its id is absent or the view has another type; the quoted field text is
   * used only in that error message.
   */
  @UiThread
  public ClassTaskChooseLessonFragment_ViewBinding(ClassTaskChooseLessonFragment target,
      View source) {
    this.target = target;

    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rvLeft, "field 'rvLeft'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.teachHasChooseView = Utils.findRequiredViewAsType(source, R.id.teachHasChooseView, "field 'teachHasChooseView'", TeacherHasChooseLessonView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TeacherCreateTaskTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTaskChooseLessonFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so fragment code running later, such as
    // hideShoppingCartView, must check them first.
    target.rvLeft = null;
    target.recyclerView = null;
    target.teachHasChooseView = null;
    target.tvCourseName = null;
    target.topView = null;
  }
}
