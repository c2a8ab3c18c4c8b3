/*
 * Binds the views of ComStudyFinishAndReviewActivity from a source view into its fields and sends
 * clicks on back, study and result to onViewClicked; unbind clears those fields and listeners.
 * Every lookup is required, so binding fails on a layout that lacks any of these ids. Since the
 * activity picks either a portrait or a landscape layout, each of the two needs all of them.
 */
package com.garrora.qingke.sdkmod.com.ui.activity.math;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.widget.StudyTargetListLayout;

public class ComStudyFinishAndReviewActivity_ViewBinding implements Unbinder {
  private ComStudyFinishAndReviewActivity target;

  /**
   * These three views are kept only so their click listeners can be removed in unbind.
   */
  private View tvTitleBackView;

  private View tvStudyView;

  private View tvResultView;

  @UiThread
  public ComStudyFinishAndReviewActivity_ViewBinding(ComStudyFinishAndReviewActivity target) {
    // Binding from the window's decor view finds the views only once the content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComStudyFinishAndReviewActivity_ViewBinding(final ComStudyFinishAndReviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onViewClicked'");
    // castView checks that the found view is a TextView, so a single lookup serves both the field
    // and the click listener.
    target.tvTitleBack = Utils.castView(view, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    tvTitleBackView = view;
    // Each clickable view gets its own debouncing listener; all call onViewClicked, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.studyTargetListLayout = Utils.findRequiredViewAsType(source, R.id.studyTargetListLayout, "field 'studyTargetListLayout'", StudyTargetListLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tvQuestionCount, "field 'tvQuestionCount'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvStudy, "field 'tvStudy' and method 'onViewClicked'");
    target.tvStudy = Utils.castView(view, R.id.tvStudy, "field 'tvStudy'", TextView.class);
    tvStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResult, "field 'tvResult' and method 'onViewClicked'");
    target.tvResult = Utils.castView(view, R.id.tvResult, "field 'tvResult'", TextView.class);
    tvResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKnowledgeContent = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_content, "field 'tvKnowledgeContent'", TextView.class);
    // flKnowledge is a plain View field, so no type is checked for it.
    target.flKnowledge = Utils.findRequiredView(source, R.id.fl_knowledge, "field 'flKnowledge'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ComStudyFinishAndReviewActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleBack = null;
    target.studyTargetListLayout = null;
    target.tvTime = null;
    target.tvQuestionCount = null;
    target.tvScore = null;
    target.tvStudy = null;
    target.tvResult = null;
    target.tvKnowledgeContent = null;
    target.flKnowledge = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
    tvStudyView.setOnClickListener(null);
    tvStudyView = null;
    tvResultView.setOnClickListener(null);
    tvResultView = null;
  }
}
