/*
 * Binds views from a GameHomeUpdateActivity layout to the activity's fields through Butter Knife's
 * Utils lookups. Clicks on four views go to the activity's single onViewClicked(View) handler: the
 * build button, the two HomeLandShowView entries and the back icon. The constructor does every
 * lookup at once, so a missing id or wrong view type fails during construction rather than on
 * later use. The four clicked views are also kept here so unbind() can detach their listeners.
 * unbind() clears every bound field and can succeed only once per instance.
 */
package com.cyvitec.tiku.game.ui.acitivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.customview.HomeLandShowView;

public class GameHomeUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind() sets this to null, which also marks the binding as
   * spent.
   */
  private GameHomeUpdateActivity target;

  /**
   * These four view fields exist only so unbind() can remove the click listeners attached in the
   * constructor.
   */
  private View btnBuildView;

  private View hlsMagicView;

  private View hlsFlowerView;

  private View ivBackView;

  @UiThread
  public GameHomeUpdateActivity_ViewBinding(GameHomeUpdateActivity target) {
    // The window's decor view is the search root, so each id may sit anywhere in the activity's
    // whole view tree, and the window must already exist when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameHomeUpdateActivity_ViewBinding(final GameHomeUpdateActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clicked view between its lookup and the attachment of its
    // listener.
    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // The description string goes into Butter Knife's error message if the id is absent, naming
    // both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_btn_build_update, "field 'btnBuild' and method 'onViewClicked'");
    // No castView step here, so the activity's field must accept a plain View.
    target.btnBuild = view;
    btnBuildView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUpdateIntro = Utils.findRequiredViewAsType(source, R.id.tv_update_intro, "field 'tvUpdateIntro'", TextView.class);
    target.tvBuildType = Utils.findRequiredViewAsType(source, R.id.tv_build_type, "field 'tvBuildType'", TextView.class);
    target.tvBuildCost = Utils.findRequiredViewAsType(source, R.id.tv_build_cost, "field 'tvBuildCost'", TextView.class);
    target.ivBuildImg = Utils.findRequiredViewAsType(source, R.id.iv_build_img, "field 'ivBuildImg'", ImageView.class);
    target.ivCurrentLevel = Utils.findRequiredViewAsType(source, R.id.iv_current_level, "field 'ivCurrentLevel'", ImageView.class);
    target.tvCurrentLevel = Utils.findRequiredViewAsType(source, R.id.tv_current_level, "field 'tvCurrentLevel'", TextView.class);
    target.tvNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tvNextLevel'", TextView.class);
    target.ivNextLevel = Utils.findRequiredViewAsType(source, R.id.iv_next_level, "field 'ivNextLevel'", ImageView.class);
    target.tvSuccessHonor = Utils.findRequiredViewAsType(source, R.id.tv_success_honor, "field 'tvSuccessHonor'", TextView.class);
    target.tvLandShow = Utils.findRequiredViewAsType(source, R.id.tv_game_land_show, "field 'tvLandShow'", TextView.class);
    // Looked up as a plain View first so the listener can be attached; castView then throws with
    // the given description if the view is not a HomeLandShowView.
    view = Utils.findRequiredView(source, R.id.hls_magic, "field 'hlsMagic' and method 'onViewClicked'");
    target.hlsMagic = Utils.castView(view, R.id.hls_magic, "field 'hlsMagic'", HomeLandShowView.class);
    hlsMagicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hls_flower, "field 'hlsFlower' and method 'onViewClicked'");
    target.hlsFlower = Utils.castView(view, R.id.hls_flower, "field 'hlsFlower'", HomeLandShowView.class);
    hlsFlowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFullLevel = Utils.findRequiredViewAsType(source, R.id.iv_full_level, "field 'ivFullLevel'", ImageView.class);
    target.tvFullLevel = Utils.findRequiredViewAsType(source, R.id.tv_full_level, "field 'tvFullLevel'", TextView.class);
    target.updateLevelView = Utils.findRequiredView(source, R.id.rl_update_level, "field 'updateLevelView'");
    target.fullLevelView = Utils.findRequiredView(source, R.id.rl_full_level, "field 'fullLevelView'");
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_home_update_progress, "field 'tvProgress'", TextView.class);
    target.lottieBtnBuild = Utils.findRequiredViewAsType(source, R.id.lottie_home_build_btn, "field 'lottieBtnBuild'", LottieAnimationView.class);
    target.lottieProgress = Utils.findRequiredViewAsType(source, R.id.lottie_flash, "field 'lottieProgress'", LottieAnimationView.class);
    target.lottieImgUpgrade = Utils.findRequiredViewAsType(source, R.id.lottie_home_build_img_upgrade, "field 'lottieImgUpgrade'", LottieAnimationView.class);
    target.lottieCritcal = Utils.findRequiredViewAsType(source, R.id.lottie_critcal, "field 'lottieCritcal'", LottieAnimationView.class);
    target.lottieArmRight = Utils.findRequiredViewAsType(source, R.id.lottie_arm_right, "field 'lottieArmRight'", LottieAnimationView.class);
    target.lottieArmLeft = Utils.findRequiredViewAsType(source, R.id.lottie_arm_left, "field 'lottieArmLeft'", LottieAnimationView.class);
    target.currentLevel = Utils.findRequiredView(source, R.id.ll_current_level, "field 'currentLevel'");
    target.nextLevel = Utils.findRequiredView(source, R.id.ll_next_level, "field 'nextLevel'");
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.ivCurrent = Utils.findRequiredViewAsType(source, R.id.iv_current, "field 'ivCurrent'", ImageView.class);
    target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.fl_update_btn, "field 'rlUpdate'", FrameLayout.class);
    target.ivFullBg = Utils.findRequiredViewAsType(source, R.id.iv_full_bg, "field 'ivFullBg'", ImageView.class);
    target.ivBottomFull = Utils.findRequiredViewAsType(source, R.id.iv_bottom_full, "field 'ivBottomFull'", ImageView.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
    // The back icon binds no field, only the handler, so this reference exists solely for removing
    // its listener later.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so onViewClicked must tell the sources apart
        // from the clicked view, for example by its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameHomeUpdateActivity target = this.target;
    // A second unbind() throws, because the target reference is the only record of whether the
    // binding is still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so any later call fails the check above.
    this.target = null;

    // Dropping the view references lets the view hierarchy be collected even while the activity
    // object lives on.
    target.progressBar = null;
    target.btnBuild = null;
    target.tvUpdateIntro = null;
    target.tvBuildType = null;
    target.tvBuildCost = null;
    target.ivBuildImg = null;
    target.ivCurrentLevel = null;
    target.tvCurrentLevel = null;
    target.tvNextLevel = null;
    target.ivNextLevel = null;
    target.tvSuccessHonor = null;
    target.tvLandShow = null;
    target.hlsMagic = null;
    target.hlsFlower = null;
    target.ivFullLevel = null;
    target.tvFullLevel = null;
    target.updateLevelView = null;
    target.fullLevelView = null;
    target.tvProgress = null;
    target.lottieBtnBuild = null;
    target.lottieProgress = null;
    target.lottieImgUpgrade = null;
    target.lottieCritcal = null;
    target.lottieArmRight = null;
    target.lottieArmLeft = null;
    target.currentLevel = null;
    target.nextLevel = null;
    target.ivNext = null;
    target.ivCurrent = null;
    target.rlUpdate = null;
    target.ivFullBg = null;
    target.ivBottomFull = null;
    target.flProgress = null;

    // Each listener captured the final target, so leaving them on the views would keep the
    // activity reachable.
    btnBuildView.setOnClickListener(null);
    btnBuildView = null;
    hlsMagicView.setOnClickListener(null);
    hlsMagicView = null;
    hlsFlowerView.setOnClickListener(null);
    hlsFlowerView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
