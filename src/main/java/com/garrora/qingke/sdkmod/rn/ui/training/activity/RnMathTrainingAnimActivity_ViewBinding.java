/*
 * Binds the activity's view fields to views in its layout and clears them again. The constructor
 * looks each one up by id under a root view, and unbind nulls the same fields so the activity
 * stops holding its views.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.AnimMatchView;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdkmod.rn.R;

public class RnMathTrainingAnimActivity_ViewBinding implements Unbinder {
  private RnMathTrainingAnimActivity target;

  @UiThread
  public RnMathTrainingAnimActivity_ViewBinding(RnMathTrainingAnimActivity target) {
    // With no root given, lookups start from the activity window's decor view, which contains the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RnMathTrainingAnimActivity_ViewBinding(RnMathTrainingAnimActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with that id of the named type; otherwise it throws, and the quoted
    // field name appears in the error message.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    RnMathTrainingAnimActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first leaves the binding marked as cleared even if a later step fails.
    this.target = null;

    // Nulling every bound field drops the references to the views, so the activity must not touch
    // them after this point.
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
  }
}
