/*
 * Connects the result activity to its layout: the constructor looks up each view by id and assigns
 * the typed fields. It also routes clicks on the complete, close and question-detail views to
 * clickView. unbind reverses this, clearing the fields and listeners so the views stop referencing
 * the activity.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.customview.MathTrainingHeaderView;

public class RnMathTrainingResultActivity_ViewBinding implements Unbinder {
  private RnMathTrainingResultActivity target;

  private View viewTvComplete;

  private View viewIvClose;

  private View viewTvQuestionDetail;

  @UiThread
  public RnMathTrainingResultActivity_ViewBinding(RnMathTrainingResultActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RnMathTrainingResultActivity_ViewBinding(final RnMathTrainingResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so layout
    // mismatches surface at binding time.
    target.mhUser = Utils.findRequiredViewAsType(source, R.id.mh_user, "field 'mhUser'", MathTrainingHeaderView.class);
    target.mhBoss = Utils.findRequiredViewAsType(source, R.id.mh_boss, "field 'mhBoss'", MathTrainingHeaderView.class);
    target.tvBossTime = Utils.findRequiredViewAsType(source, R.id.tv_boss_time, "field 'tvBossTime'", TextView.class);
    target.tvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'tvUserTime'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvBossName = Utils.findRequiredViewAsType(source, R.id.tv_boss_name, "field 'tvBossName'", TextView.class);
    target.tvUserQuestion = Utils.findRequiredViewAsType(source, R.id.tv_user_question, "field 'tvUserQuestion'", TextView.class);
    target.tvBossQuestion = Utils.findRequiredViewAsType(source, R.id.tv_boss_question, "field 'tvBossQuestion'", TextView.class);
    // tv_complete is both a field and a click target, so it is looked up once, cast, and kept in
    // viewTvComplete for unbind.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'clickView'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    viewTvComplete = view;
    // DebouncingOnClickListener ignores clicks arriving right after one it has accepted, until the
    // main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_training_title, "field 'ivTitle'", ImageView.class);
    target.ivBoss = Utils.findRequiredViewAsType(source, R.id.iv_boss, "field 'ivBoss'", ImageView.class);
    target.lottieBoss = Utils.findRequiredViewAsType(source, R.id.lottie_boss, "field 'lottieBoss'", LottieAnimationView.class);
    // The close and question-detail views have no fields; only their listeners are bound, and the
    // views are kept so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickView'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_detail, "method 'clickView'");
    viewTvQuestionDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RnMathTrainingResultActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mhUser = null;
    target.mhBoss = null;
    target.tvBossTime = null;
    target.tvUserTime = null;
    target.tvUserName = null;
    target.tvBossName = null;
    target.tvUserQuestion = null;
    target.tvBossQuestion = null;
    target.tvComplete = null;
    target.ivTitle = null;
    target.ivBoss = null;
    target.lottieBoss = null;

    // Each listener captures the activity, so detaching them stops the views from keeping it
    // reachable.
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvQuestionDetail.setOnClickListener(null);
    viewTvQuestionDetail = null;
  }
}
