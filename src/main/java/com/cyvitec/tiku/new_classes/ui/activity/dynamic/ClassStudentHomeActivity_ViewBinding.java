/*
 * Wires each bound field of ClassStudentHomeActivity to its view, found by id under a root view,
 * and clears those fields again on unbind. The one-argument constructor uses the activity window's
 * decor view as the root, so the content view must already be set. Each lookup goes through
 * ButterKnife's required-view helpers, which throw an exception naming the field when the id is
 * absent; the typed helpers also throw when the view has another class. After unbind every field
 * reads as null, which is why onLayoutOffset checks placeHolder.
 */
package com.cyvitec.tiku.new_classes.ui.activity.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.cyvitec.tiku.core.customview.round.RoundTextView;
import com.cyvitec.tiku.core.customview.smartrefresh.SmartRefreshLayout;
import com.cyvitec.tiku.core.customview.smartrefresh.header.cyvitec.CyviTecRefreshHeader;
import com.cyvitec.tiku.new_classes.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassStudentHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null once unbind has run, which marks the binding
   * as cleared.
   */
  private ClassStudentHomeActivity target;

  @UiThread
  public ClassStudentHomeActivity_ViewBinding(ClassStudentHomeActivity target) {
    // Using the decor view as the root means views anywhere in the window, including the content
    // layout, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassStudentHomeActivity_ViewBinding(ClassStudentHomeActivity target, View source) {
    this.target = target;

    // Fields declared as plain View use findRequiredView; the rest are checked and cast to the
    // field's declared type.
    target.placeHolder = Utils.findRequiredView(source, R.id.clas_student_home_bg, "field 'placeHolder'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clas_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.clas_refresh_header, "field 'refreshHeader'", CyviTecRefreshHeader.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.clas_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.clas_back, "field 'btnBack'", ImageView.class);
    target.titleDivider = Utils.findRequiredView(source, R.id.clas_title_divider, "field 'titleDivider'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.clas_tablayout, "field 'magicIndicator'", MagicIndicator.class);
    target.btnChangeClass = Utils.findRequiredViewAsType(source, R.id.clas_change_grade, "field 'btnChangeClass'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.clas_viewPager, "field 'viewPager'", ViewPager.class);
    target.tvHello = Utils.findRequiredViewAsType(source, R.id.clas_student_home_hello, "field 'tvHello'", TextView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.clas_student_home_name, "field 'tvStudentName'", TextView.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.clas_student_home_setting, "field 'btnSetting'", ImageView.class);
    target.btnStudyTask = Utils.findRequiredViewAsType(source, R.id.clas_student_home_study_task, "field 'btnStudyTask'", TextView.class);
    target.msgFlag = Utils.findRequiredView(source, R.id.clas_student_home_msg_notice, "field 'msgFlag'");
    target.btnMyClass = Utils.findRequiredViewAsType(source, R.id.clas_student_my_class, "field 'btnMyClass'", TextView.class);
    // These ids come from R, while the other fields were declared with R2 ids; here all of them
    // resolve through R.
    target.tvEmptyDesc1 = Utils.findRequiredViewAsType(source, R.id.tvEmptyDesc1, "field 'tvEmptyDesc1'", AppCompatTextView.class);
    target.tvEmptyDesc2 = Utils.findRequiredViewAsType(source, R.id.tvEmptyDesc2, "field 'tvEmptyDesc2'", AppCompatTextView.class);
    target.tvClassListJoinClassAction = Utils.findRequiredViewAsType(source, R.id.tvClassListJoinClassAction, "field 'tvClassListJoinClassAction'", RoundTextView.class);
    target.llClassListEmptyLayout = Utils.findRequiredViewAsType(source, R.id.llClassListEmptyLayout, "field 'llClassListEmptyLayout'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassStudentHomeActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target reference on the
    // next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity holds no view references after unbinding.
    target.placeHolder = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.appBarLayout = null;
    target.btnBack = null;
    target.titleDivider = null;
    target.magicIndicator = null;
    target.btnChangeClass = null;
    target.viewPager = null;
    target.tvHello = null;
    target.tvStudentName = null;
    target.btnSetting = null;
    target.btnStudyTask = null;
    target.msgFlag = null;
    target.btnMyClass = null;
    target.tvEmptyDesc1 = null;
    target.tvEmptyDesc2 = null;
    target.tvClassListJoinClassAction = null;
    target.llClassListEmptyLayout = null;
  }
}
