/*
 * Connects StudyPlanActivity to its layout. For each id it looks up the required view, stores it
 * in the matching activity field and, for the lesson, time, close and add-plan views, attaches a
 * debouncing listener that forwards to onClick. The clickable views are also kept here so that
 * unbind can detach their listeners and null the activity fields. Calling unbind a second time
 * throws IllegalStateException.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;

public class StudyPlanActivity_ViewBinding implements Unbinder {
  private StudyPlanActivity target;

  /**
   * Clickable views are held separately from the activity fields because tv_add_plan has no field
   * and unbind must still clear its listener.
   */
  private View viewLesson;

  private View viewTime;

  private View viewClose;

  private View viewAddPlan;

  @UiThread
  public StudyPlanActivity_ViewBinding(StudyPlanActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyPlanActivity_ViewBinding(final StudyPlanActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_study_lesson, "field 'tvStudyLesson' and method 'onClick'");
    target.tvStudyLesson = Utils.castView(view, R.id.tv_study_lesson, "field 'tvStudyLesson'", TextView.class);
    viewLesson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study_time, "field 'tvStudyTime' and method 'onClick'");
    target.tvStudyTime = Utils.castView(view, R.id.tv_study_time, "field 'tvStudyTime'", TextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStudyNotice = Utils.findRequiredViewAsType(source, R.id.tv_study_plan_notice, "field 'tvStudyNotice'", TextView.class);
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'tvPlanTitle'", TextView.class);
    target.tvCompleteClass = Utils.findRequiredViewAsType(source, R.id.tv_complete_class, "field 'tvCompleteClass'", TextView.class);
    target.tvCompleteTitle = Utils.findRequiredViewAsType(source, R.id.tv_complete_title, "field 'tvCompleteTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add-plan view gets only a listener, because the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.tv_add_plan, "method 'onClick'");
    viewAddPlan = view;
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
    StudyPlanActivity target = this.target;
    // target is cleared on the first call, so this check makes repeated unbinding fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudyLesson = null;
    target.tvStudyTime = null;
    target.tvStudyNotice = null;
    target.tvPlanTitle = null;
    target.tvCompleteClass = null;
    target.tvCompleteTitle = null;
    target.ivClose = null;

    viewLesson.setOnClickListener(null);
    viewLesson = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewAddPlan.setOnClickListener(null);
    viewAddPlan = null;
  }
}
