/*
 * Binds the activity's view fields to views found by id, and clears them again. Construction looks
 * up each view under a root view, which by default is the window's decor view. If an id is missing
 * or has the wrong type, the lookup throws IllegalStateException and names the field. unbind sets
 * every field back to null and works only once for each binding.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkbase.wdt.customview.AnimMatchView;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdkmod.rn.R;

public class RnAiTrainingAnimActivity_ViewBinding implements Unbinder {
  private RnAiTrainingAnimActivity target;

  @UiThread
  public RnAiTrainingAnimActivity_ViewBinding(RnAiTrainingAnimActivity target) {
    // The decor view is used as the search root so that any view in the window can be found; the
    // content view must already be set, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RnAiTrainingAnimActivity_ViewBinding(RnAiTrainingAnimActivity target, View source) {
    this.target = target;

    target.animPage = Utils.findRequiredViewAsType(source, R.id.animPage, "field 'animPage'", ConstraintLayout.class);
    target.imgAvatarMe = Utils.findRequiredViewAsType(source, R.id.imgAvatarMe, "field 'imgAvatarMe'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.llMeLayout = Utils.findRequiredViewAsType(source, R.id.llMeLayout, "field 'llMeLayout'", LinearLayout.class);
    target.animMatchView = Utils.findRequiredViewAsType(source, R.id.animMatchView, "field 'animMatchView'", AnimMatchView.class);
    target.imgVS = Utils.findRequiredViewAsType(source, R.id.imgVS, "field 'imgVS'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.imgAvatarBoss = Utils.findRequiredViewAsType(source, R.id.imgAvatarBoss, "field 'imgAvatarBoss'", CircleImageView.class);
    target.tvBossName = Utils.findRequiredViewAsType(source, R.id.tvBossName, "field 'tvBossName'", TextView.class);
    target.llBossLayout = Utils.findRequiredViewAsType(source, R.id.llBossLayout, "field 'llBossLayout'", LinearLayout.class);
    target.lvCover = Utils.findRequiredViewAsType(source, R.id.lv_cover, "field 'lvCover'", LottieAnimationView.class);
    // coverBg is bound as a plain View, so no type is checked for it.
    target.coverBg = Utils.findRequiredView(source, R.id.rl_cover, "field 'coverBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RnAiTrainingAnimActivity target = this.target;
    // A second unbind on the same binding throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields sees null instead of a view.
    target.animPage = null;
    target.imgAvatarMe = null;
    target.tvUserName = null;
    target.llMeLayout = null;
    target.animMatchView = null;
    target.imgVS = null;
    target.tvMsg = null;
    target.imgAvatarBoss = null;
    target.tvBossName = null;
    target.llBossLayout = null;
    target.lvCover = null;
    target.coverBg = null;
  }
}
