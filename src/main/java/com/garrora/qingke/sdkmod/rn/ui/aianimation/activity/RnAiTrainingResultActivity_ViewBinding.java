/*
 * Binds the result activity's views. The constructor looks up each required id in the given root
 * (the window decor view by default) and assigns the activity's fields. It also routes clicks on
 * tvComplete, tvParse and iv_close to clickView through debouncing listeners. unbind reverses this
 * by nulling the fields and detaching those listeners, and it works only once.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.customview.MathTrainingHeaderView;

public class RnAiTrainingResultActivity_ViewBinding implements Unbinder {
  private RnAiTrainingResultActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View tvCompleteClickView;
  private View tvParseClickView;
  private View ivCloseClickView;

  @UiThread
  public RnAiTrainingResultActivity_ViewBinding(RnAiTrainingResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RnAiTrainingResultActivity_ViewBinding(final RnAiTrainingResultActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mhUser = Utils.findRequiredViewAsType(source, R.id.mh_user, "field 'mhUser'", MathTrainingHeaderView.class);
    target.mhBoss = Utils.findRequiredViewAsType(source, R.id.mh_boss, "field 'mhBoss'", MathTrainingHeaderView.class);
    target.tvBossTime = Utils.findRequiredViewAsType(source, R.id.tv_boss_time, "field 'tvBossTime'", TextView.class);
    target.tvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'tvUserTime'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvBossName = Utils.findRequiredViewAsType(source, R.id.tv_boss_name, "field 'tvBossName'", TextView.class);
    target.tvUserQuestion = Utils.findRequiredViewAsType(source, R.id.tv_user_question, "field 'tvUserQuestion'", TextView.class);
    target.tvBossQuestion = Utils.findRequiredViewAsType(source, R.id.tv_boss_question, "field 'tvBossQuestion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'clickView'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    tvCompleteClickView = view;
    // A debouncing listener drops a rapid second click, so a double tap cannot navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvParse, "field 'tvParse' and method 'clickView'");
    target.tvParse = Utils.castView(view, R.id.tvParse, "field 'tvParse'", TextView.class);
    tvParseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_training_title, "field 'ivTitle'", ImageView.class);
    // iv_close gets a click listener but no field, since the activity only reacts to its id in
    // clickView.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickView'");
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RnAiTrainingResultActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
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
    target.tvParse = null;
    target.ivTitle = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    tvCompleteClickView.setOnClickListener(null);
    tvCompleteClickView = null;
    tvParseClickView.setOnClickListener(null);
    tvParseClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
  }
}
