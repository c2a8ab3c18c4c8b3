/*
 * Binds the views of a training-plan layout into fields of ClassTraingingPlanFragment and later
 * releases them, following ButterKnife's Unbinder contract. The constructor runs once per inflated
 * view tree and unbind runs once when that tree is discarded. The fragment is held in target only
 * between those two calls.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.customview.PagerSlidingTabStrip;
import com.cyvitec.tiku.classes.customview.StepProgressView;
import com.cyvitec.tiku.core.customview.classes.TrainingTimerView;

public class ClassTraingingPlanFragment_ViewBinding implements Unbinder {
  private ClassTraingingPlanFragment target;

  /**
   * Each lookup finds the view by id inside source and casts it to the given class. ButterKnife's
   * Utils throws, naming the quoted field, if the id is missing or the view has another type. A
   * layout change that drops or retypes any of these eight views therefore fails here, at bind
   * time.
   */
  @UiThread
  public ClassTraingingPlanFragment_ViewBinding(ClassTraingingPlanFragment target, View source) {
    this.target = target;

    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_scroll, "field 'tabStrip'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rlTopBg = Utils.findRequiredViewAsType(source, R.id.rl_train_bg, "field 'rlTopBg'", RelativeLayout.class);
    target.planTimerView = Utils.findRequiredViewAsType(source, R.id.planTimerView, "field 'planTimerView'", TrainingTimerView.class);
    target.stepProgressView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepProgressView'", StepProgressView.class);
    target.clTimeCount = Utils.findRequiredViewAsType(source, R.id.clTimeCount, "field 'clTimeCount'", Group.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.ivPlanComplete = Utils.findRequiredViewAsType(source, R.id.iv_plan_complete, "field 'ivPlanComplete'", ImageView.class);
  }

  /**
   * Clears target before anything else, so a second call meets the null check and throws. It then
   * nulls each bound field so the fragment keeps no references to views of a destroyed layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClassTraingingPlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabStrip = null;
    target.viewPager = null;
    target.rlTopBg = null;
    target.planTimerView = null;
    target.stepProgressView = null;
    target.clTimeCount = null;
    target.tvLastTime = null;
    target.ivPlanComplete = null;
  }
}
