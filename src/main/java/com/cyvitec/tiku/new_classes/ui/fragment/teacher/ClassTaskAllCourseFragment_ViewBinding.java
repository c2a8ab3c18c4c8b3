/*
 * Connects ClassTaskAllCourseFragment's three view fields to views in its layout, found by id, and
 * clears them again on unbind. findRequiredViewAsType fails at once when a view is missing or has
 * the wrong type, so a layout change shows up when the view is bound rather than later.
 */
package com.cyvitec.tiku.new_classes.ui.fragment.teacher;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.core.customview.NoScrollViewPager;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.customview.TeacherCreateTaskTopView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassTaskAllCourseFragment_ViewBinding implements Unbinder {
  private ClassTaskAllCourseFragment target;

  @UiThread
  public ClassTaskAllCourseFragment_ViewBinding(ClassTaskAllCourseFragment target, View source) {
    this.target = target;

    target.magicTablayout = Utils.findRequiredViewAsType(source, R.id.magicTablayout, "field 'magicTablayout'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", TeacherCreateTaskTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTaskAllCourseFragment target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicTablayout = null;
    target.viewPager = null;
    target.topView = null;
  }
}
