/*
 * Connects the eight view fields of RnLiveSettlementRankingActivity to views in a view tree, and
 * disconnects them again. The single-argument constructor searches the activity's window decor
 * view, so the layout must already be set. Each lookup throws if the id is missing or the view has
 * another type. unbind nulls every field and may be called only once.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdkbase.wdt.customview.round.RoundTextView;
import com.garrora.qingke.sdkmod.rn.R;

public class RnLiveSettlementRankingActivity_ViewBinding implements Unbinder {
  private RnLiveSettlementRankingActivity target;

  @UiThread
  public RnLiveSettlementRankingActivity_ViewBinding(RnLiveSettlementRankingActivity target) {
    // The decor view only contains the layout from initContentView once the content view has been
    // set, so binding must come after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RnLiveSettlementRankingActivity_ViewBinding(RnLiveSettlementRankingActivity target,
      View source) {
    this.target = target;

    // R.id constants are used here, while the activity's annotations name the same ids through R2.
    target.tvRankingMineAvatar = Utils.findRequiredViewAsType(source, R.id.tvRankingMineAvatar, "field 'tvRankingMineAvatar'", CircleImageView.class);
    target.tvTvUserName = Utils.findRequiredViewAsType(source, R.id.tvTvUserName, "field 'tvTvUserName'", AppCompatTextView.class);
    target.tvTvUserRanking = Utils.findRequiredViewAsType(source, R.id.tvTvUserRanking, "field 'tvTvUserRanking'", RoundTextView.class);
    target.lottieJumpBox = Utils.findRequiredViewAsType(source, R.id.lottieJumpBox, "field 'lottieJumpBox'", LottieAnimationView.class);
    target.tvRankingOpenBox = Utils.findRequiredViewAsType(source, R.id.tvRankingOpenBox, "field 'tvRankingOpenBox'", RoundTextView.class);
    target.rvSettlementRankingList = Utils.findRequiredViewAsType(source, R.id.rvSettlementRankingList, "field 'rvSettlementRankingList'", RecyclerView.class);
    target.tvSettlementRankingTitle = Utils.findRequiredViewAsType(source, R.id.tvSettlementRankingTitle, "field 'tvSettlementRankingTitle'", AppCompatTextView.class);
    // Uses the untyped lookup because this field is declared as a plain View.
    target.viewLiveRankingBg = Utils.findRequiredView(source, R.id.viewLiveRankingBg, "field 'viewLiveRankingBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RnLiveSettlementRankingActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references to the view hierarchy. Code that runs afterwards,
    // such as onDestroy, must check these fields for null.
    target.tvRankingMineAvatar = null;
    target.tvTvUserName = null;
    target.tvTvUserRanking = null;
    target.lottieJumpBox = null;
    target.tvRankingOpenBox = null;
    target.rvSettlementRankingList = null;
    target.tvSettlementRankingTitle = null;
    target.viewLiveRankingBg = null;
  }
}
