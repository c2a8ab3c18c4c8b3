/*
 * Connects the seven view fields of ClassTeacherDynamicActivity to views in its layout by id, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument one takes any root view. unbind may run only once per binding.
 */
package com.cyvitec.tiku.new_classes.ui.activity.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.cyvitec.tiku.core.customview.smartrefresh.SmartRefreshLayout;
import com.cyvitec.tiku.new_classes.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassTeacherDynamicActivity_ViewBinding implements Unbinder {
  private ClassTeacherDynamicActivity target;

  @UiThread
  public ClassTeacherDynamicActivity_ViewBinding(ClassTeacherDynamicActivity target) {
    // Using the decor view as the root means the search covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassTeacherDynamicActivity_ViewBinding(ClassTeacherDynamicActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted field
    // name goes into that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.clas_smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.clas_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.clas_back, "field 'btnBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.clas_title, "field 'title'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.clas_tablayout, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.clas_viewPager, "field 'viewPager'", ViewPager.class);
    target.btnSelectClass = Utils.findRequiredViewAsType(source, R.id.clas_please_select, "field 'btnSelectClass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTeacherDynamicActivity target = this.target;
    // A second unbind fails here because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity no longer holds its views after unbinding.
    target.refreshLayout = null;
    target.appBarLayout = null;
    target.btnBack = null;
    target.title = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.btnSelectClass = null;
  }
}
