/*
 * Binds the course reward screen's views onto fields of RnAiCourseRewardActivity and sends clicks
 * on the reward content container to its onViewClicked. The one-argument constructor uses the
 * window's decor view as the root. The two-argument constructor looks up each id under that root
 * and fails at once if a required view is missing or has the wrong type. unbind reverses the work:
 * it nulls every field it set and removes the click listener, and it may run only once.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdkmod.rn.R;

public class RnAiCourseRewardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards marks the bindings as cleared, which
   * unbind checks.
   */
  private RnAiCourseRewardActivity target;

  /**
   * Keeps the clickable container so unbind can still remove its listener after the activity's own
   * field has been nulled.
   */
  private View view7f0b0345;

  @UiThread
  public RnAiCourseRewardActivity_ViewBinding(RnAiCourseRewardActivity target) {
    // The decor view covers the whole window, so this must run after the content view is set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RnAiCourseRewardActivity_ViewBinding(final RnAiCourseRewardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; its message names both the field and the click
    // method that depend on this view.
    view = Utils.findRequiredView(source, R.id.rlRewardContent, "field 'rlRewardContent' and method 'onViewClicked'");
    // castView throws if the found view is not a RelativeLayout, so a layout change to another
    // type fails here rather than later.
    target.rlRewardContent = Utils.castView(view, R.id.rlRewardContent, "field 'rlRewardContent'", RelativeLayout.class);
    view7f0b0345 = view;
    // The debouncing listener filters rapid repeat taps, so a burst of taps reaches onViewClicked
    // once instead of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; the avatar, nickname and
    // flow text repeat for four user slots.
    target.circleImageViewOne = Utils.findRequiredViewAsType(source, R.id.circleImageViewOne, "field 'circleImageViewOne'", CircleImageView.class);
    target.tvNickNameOne = Utils.findRequiredViewAsType(source, R.id.tvNickNameOne, "field 'tvNickNameOne'", TextView.class);
    target.tvUserOneFlow = Utils.findRequiredViewAsType(source, R.id.tvUserOneFlow, "field 'tvUserOneFlow'", TextView.class);
    target.circleImageViewTwo = Utils.findRequiredViewAsType(source, R.id.circleImageViewTwo, "field 'circleImageViewTwo'", CircleImageView.class);
    target.tvNickNameTwo = Utils.findRequiredViewAsType(source, R.id.tvNickNameTwo, "field 'tvNickNameTwo'", TextView.class);
    target.tvUserTwoFlow = Utils.findRequiredViewAsType(source, R.id.tvUserTwoFlow, "field 'tvUserTwoFlow'", TextView.class);
    target.circleImageViewThree = Utils.findRequiredViewAsType(source, R.id.circleImageViewThree, "field 'circleImageViewThree'", CircleImageView.class);
    target.tvNickNameThree = Utils.findRequiredViewAsType(source, R.id.tvNickNameThree, "field 'tvNickNameThree'", TextView.class);
    target.tvUserThreeeFlow = Utils.findRequiredViewAsType(source, R.id.tvUserThreeeFlow, "field 'tvUserThreeeFlow'", TextView.class);
    target.circleImageViewFour = Utils.findRequiredViewAsType(source, R.id.circleImageViewFour, "field 'circleImageViewFour'", CircleImageView.class);
    target.tvNickNameFour = Utils.findRequiredViewAsType(source, R.id.tvNickNameFour, "field 'tvNickNameFour'", TextView.class);
    target.tvUserFourFlow = Utils.findRequiredViewAsType(source, R.id.tvUserFourFlow, "field 'tvUserFourFlow'", TextView.class);
    // Each of the four user slots has a Lottie animation paired with a reward layout; only three
    // rank images follow.
    target.lottieUserOne = Utils.findRequiredViewAsType(source, R.id.lottieUserOne, "field 'lottieUserOne'", LottieAnimationView.class);
    target.llUserOneReward = Utils.findRequiredViewAsType(source, R.id.llUserOneReward, "field 'llUserOneReward'", LinearLayout.class);
    target.lottieUserTwo = Utils.findRequiredViewAsType(source, R.id.lottieUserTwo, "field 'lottieUserTwo'", LottieAnimationView.class);
    target.llUserTwoReward = Utils.findRequiredViewAsType(source, R.id.llUserTwoReward, "field 'llUserTwoReward'", LinearLayout.class);
    target.lottieUserThree = Utils.findRequiredViewAsType(source, R.id.lottieUserThree, "field 'lottieUserThree'", LottieAnimationView.class);
    target.llUserThreeReward = Utils.findRequiredViewAsType(source, R.id.llUserThreeReward, "field 'llUserThreeReward'", LinearLayout.class);
    target.lottieUserFour = Utils.findRequiredViewAsType(source, R.id.lottieUserFour, "field 'lottieUserFour'", LottieAnimationView.class);
    target.llUserFourReward = Utils.findRequiredViewAsType(source, R.id.llUserFourReward, "field 'llUserFourReward'", LinearLayout.class);
    target.ivOneRank = Utils.findRequiredViewAsType(source, R.id.ivOneRank, "field 'ivOneRank'", ImageView.class);
    target.ivTwoRank = Utils.findRequiredViewAsType(source, R.id.ivTwoRank, "field 'ivTwoRank'", ImageView.class);
    target.ivThreeRank = Utils.findRequiredViewAsType(source, R.id.ivThreeRank, "field 'ivThreeRank'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RnAiCourseRewardActivity target = this.target;
    // A second call to unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    target.rlRewardContent = null;
    target.circleImageViewOne = null;
    target.tvNickNameOne = null;
    target.tvUserOneFlow = null;
    target.circleImageViewTwo = null;
    target.tvNickNameTwo = null;
    target.tvUserTwoFlow = null;
    target.circleImageViewThree = null;
    target.tvNickNameThree = null;
    target.tvUserThreeeFlow = null;
    target.circleImageViewFour = null;
    target.tvNickNameFour = null;
    target.tvUserFourFlow = null;
    target.lottieUserOne = null;
    target.llUserOneReward = null;
    target.lottieUserTwo = null;
    target.llUserTwoReward = null;
    target.lottieUserThree = null;
    target.llUserThreeReward = null;
    target.lottieUserFour = null;
    target.llUserFourReward = null;
    target.ivOneRank = null;
    target.ivTwoRank = null;
    target.ivThreeRank = null;

    // Removing the listener stops the container from holding the anonymous listener, which
    // captures the activity.
    view7f0b0345.setOnClickListener(null);
    view7f0b0345 = null;
  }
}
