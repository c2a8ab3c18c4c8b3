/*
 * Wires a MyClassesActivity to its layout: the constructor looks up each view by id under the
 * given root, stores it in the activity's field, and for seven clickable views attaches a listener
 * that forwards to target.onClick. Those seven views are also kept here so unbind can detach their
 * listeners. unbind clears the activity's fields and listeners and may run only once per binding.
 * Binding runs on the UI thread and needs every id present, since a missing or mistyped view makes
 * the lookup throw.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;

public class MyClassesActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; its nullness is what the already-unbound check tests.
   */
  private MyClassesActivity target;

  /**
   * Held only so unbind can remove the listener set on this view; the six fields below serve the
   * same purpose for their views.
   */
  private View tvClassesDynaView;

  private View tvClassesPlanView;

  private View tvClassesRankView;

  private View tvClassesDynaBottomView;

  private View tvClassesPlanBottomView;

  private View tvClassesRankBottomView;

  private View tvTitleBackView;

  @UiThread
  public MyClassesActivity_ViewBinding(MyClassesActivity target) {
    // Uses the window's decor view as the search root, so every id must be present somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClassesActivity_ViewBinding(final MyClassesActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is absent or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tv_classes_dyna, "field 'tvClassesDyna' and method 'onClick'");
    target.tvClassesDyna = Utils.castView(view, R.id.tv_classes_dyna, "field 'tvClassesDyna'", TextView.class);
    tvClassesDynaView = view;
    // The debouncing listener ignores a rapid second tap until clicks are re-enabled on the main
    // thread. The clicked view is passed through so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classes_plan, "field 'tvClassesPlan' and method 'onClick'");
    target.tvClassesPlan = Utils.castView(view, R.id.tv_classes_plan, "field 'tvClassesPlan'", TextView.class);
    tvClassesPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classes_rank, "field 'tvClassesRank' and method 'onClick'");
    target.tvClassesRank = Utils.castView(view, R.id.tv_classes_rank, "field 'tvClassesRank'", TextView.class);
    tvClassesRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classes_dyna_bottom, "field 'tvClassesDynaBottom' and method 'onClick'");
    // The bottom indicators are ImageViews rather than TextViews, but they share the same onClick
    // handler as the tab titles above them.
    target.tvClassesDynaBottom = Utils.castView(view, R.id.tv_classes_dyna_bottom, "field 'tvClassesDynaBottom'", ImageView.class);
    tvClassesDynaBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classes_plan_bottom, "field 'tvClassesPlanBottom' and method 'onClick'");
    target.tvClassesPlanBottom = Utils.castView(view, R.id.tv_classes_plan_bottom, "field 'tvClassesPlanBottom'", ImageView.class);
    tvClassesPlanBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classes_rank_bottom, "field 'tvClassesRankBottom' and method 'onClick'");
    target.tvClassesRankBottom = Utils.castView(view, R.id.tv_classes_rank_bottom, "field 'tvClassesRankBottom'", ImageView.class);
    tvClassesRankBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onClick'");
    target.tvTitleBack = Utils.castView(view, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    tvTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here on views are only looked up and cast, with no listener, so unbind just nulls their
    // fields.
    target.tvClasses = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvClasses'", TextView.class);
    target.llClasses = Utils.findRequiredViewAsType(source, R.id.llGrade, "field 'llClasses'", LinearLayout.class);
    target.llStudyPlanTopTab = Utils.findRequiredViewAsType(source, R.id.llStudyPlanTopTab, "field 'llStudyPlanTopTab'", LinearLayout.class);
    target.ll_header_tab_banner = Utils.findRequiredViewAsType(source, R.id.ll_header_tab_banner, "field 'll_header_tab_banner'", LinearLayout.class);
    target.classTeachingMaterialType = Utils.findRequiredViewAsType(source, R.id.tv_class_teaching_material_type, "field 'classTeachingMaterialType'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'mIvArrow'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_grade_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassesActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so this binding no longer holds the activity.
    this.target = null;

    target.tvClassesDyna = null;
    target.tvClassesPlan = null;
    target.tvClassesRank = null;
    target.tvClassesDynaBottom = null;
    target.tvClassesPlanBottom = null;
    target.tvClassesRankBottom = null;
    target.tvTitleBack = null;
    target.tvClasses = null;
    target.llClasses = null;
    target.llStudyPlanTopTab = null;
    target.ll_header_tab_banner = null;
    target.classTeachingMaterialType = null;
    target.mIvArrow = null;
    target.tvTitle = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity
    // before the view fields are nulled.
    tvClassesDynaView.setOnClickListener(null);
    tvClassesDynaView = null;
    tvClassesPlanView.setOnClickListener(null);
    tvClassesPlanView = null;
    tvClassesRankView.setOnClickListener(null);
    tvClassesRankView = null;
    tvClassesDynaBottomView.setOnClickListener(null);
    tvClassesDynaBottomView = null;
    tvClassesPlanBottomView.setOnClickListener(null);
    tvClassesPlanBottomView = null;
    tvClassesRankBottomView.setOnClickListener(null);
    tvClassesRankBottomView = null;
    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
  }
}
