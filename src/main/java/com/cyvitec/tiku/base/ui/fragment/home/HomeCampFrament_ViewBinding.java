/*
 * Connects the camp fragment's view fields to the views of an inflated layout and later releases
 * them. The constructor looks up each view by resource id under the source view and assigns it,
 * cast to the field's type, onto the target. A missing or mistyped view makes the lookup throw,
 * and the message names the field. unbind reverses this by nulling the same fields, and it may run
 * only once per binding.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.classes.TrainingTimerView;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;

/**
 * 训练营fragment的视图绑定
 */
public class HomeCampFrament_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private HomeCampFrament target;

  @UiThread
  public HomeCampFrament_ViewBinding(HomeCampFrament target, View source) {
    this.target = target;

    target.tvTrainingName = Utils.findRequiredViewAsType(source, R.id.tvTrainingName, "field 'tvTrainingName'", TextView.class);
    target.tvCountdownViewDesc = Utils.findRequiredViewAsType(source, R.id.tvCountdownViewDesc, "field 'tvCountdownViewDesc'", TextView.class);
    target.tvTrainingTip = Utils.findRequiredViewAsType(source, R.id.tvTrainingTip, "field 'tvTrainingTip'", TextView.class);
    target.tvHasJoin = Utils.findRequiredViewAsType(source, R.id.tvHasJoin, "field 'tvHasJoin'", TextView.class);
    target.tvEnterClass = Utils.findRequiredViewAsType(source, R.id.tvEnterClass, "field 'tvEnterClass'", TextView.class);
    target.rvUserList = Utils.findRequiredViewAsType(source, R.id.rvUserList, "field 'rvUserList'", RecyclerView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", TrainingTimerView.class);
    target.tvRightTag = Utils.findRequiredViewAsType(source, R.id.tvRightTag, "field 'tvRightTag'", TextView.class);
    target.tvLeftInfo = Utils.findRequiredViewAsType(source, R.id.tvLeftInfo, "field 'tvLeftInfo'", TextView.class);
    target.rlTopLayout = Utils.findRequiredViewAsType(source, R.id.rlTopLayout, "field 'rlTopLayout'", RelativeLayout.class);
    // The field ivCircle reads the id rivCircle, so the field and id names differ here; a change
    // to that layout id must be matched in this line.
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.rivCircle, "field 'ivCircle'", RoundedImageView.class);
    target.llTimerLayout =
        Utils.findRequiredViewAsType(source, R.id.llTimerLayout, "field 'llTimerLayout'", LinearLayout.class);
    target.lottieCamp =
        Utils.findRequiredViewAsType(source, R.id.lottieCamp, "field 'lottieCamp'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCampFrament target = this.target;
    // A second unbind finds the target already null and throws, so each binding is unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the fragment outlive its view tree without holding on to the
    // old views.
    target.tvTrainingName = null;
    target.tvCountdownViewDesc = null;
    target.tvTrainingTip = null;
    target.tvHasJoin = null;
    target.tvEnterClass = null;
    target.rvUserList = null;
    target.countdownView = null;
    target.tvRightTag = null;
    target.tvLeftInfo = null;
    target.rlTopLayout = null;
    target.ivCircle = null;
    target.llTimerLayout = null;
    target.lottieCamp = null;
  }
}
