/*
 * Connects SkuSpePunchMainFragment to its inflated layout. The constructor looks up each required
 * view by id and casts it into the fragment's fields. It also gives seven clickable views a
 * debounced listener that forwards to onViewClicked. Those clickable views are kept in this
 * object's own fields so that unbind can detach their listeners later. unbind undoes this once: it
 * releases the target, nulls every bound field, and then removes each listener.
 */
package com.cyvitec.tiku.question.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.core.customview.circle.RoundRectFProgressImageView;
import com.cyvitec.tiku.core.customview.ticker.TickerView;
import com.cyvitec.tiku.question.R;

public class SkuSpePunchMainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; it becomes null in unbind, which is how a repeat unbind is
   * detected.
   */
  private SkuSpePunchMainFragment target;

  /**
   * These seven fields hold the clickable views only so unbind can clear their listeners. Three of
   * them, the history, cards-book and back views, have no matching field on the fragment.
   */
  private View tvQuestionSkuPunchActionView;

  private View tvPunchStrategyEnterView;

  private View ivPunchReceiveAwardsIconView;

  private View rvPunchTopEndLyView;

  private View llPunchHistoryEnterView;

  private View llPunchCardsBookEnterView;

  private View tvTitleBackView;

  @UiThread
  public SkuSpePunchMainFragment_ViewBinding(final SkuSpePunchMainFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup and is copied into its own field before the next
    // lookup overwrites it.
    View view;
    target.consPunchTopTipsContainer = Utils.findRequiredViewAsType(source, R.id.consPunchTopTipsContainer, "field 'consPunchTopTipsContainer'", ConstraintLayout.class);
    target.consQuestionPunchBottom = Utils.findRequiredViewAsType(source, R.id.consQuestionPunchBottom, "field 'consQuestionPunchBottom'", FrameLayout.class);
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the untyped
    // View so a listener can be attached and stored.
    view = Utils.findRequiredView(source, R.id.tvQuestionSkuPunchAction, "field 'tvQuestionSkuPunchAction' and method 'onViewClicked'");
    target.tvQuestionSkuPunchAction = Utils.castView(view, R.id.tvQuestionSkuPunchAction, "field 'tvQuestionSkuPunchAction'", TextView.class);
    tvQuestionSkuPunchActionView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs again, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so the single onViewClicked handler receives which of the seven
        // views fired.
        target.onViewClicked(p0);
      }
    });
    target.tvPunchButtonBottomTips = Utils.findRequiredViewAsType(source, R.id.tvPunchButtonBottomTips, "field 'tvPunchButtonBottomTips'", TextView.class);
    target.ivPunchPeriodProgress = Utils.findRequiredViewAsType(source, R.id.ivPunchPeriodProgress, "field 'ivPunchPeriodProgress'", RoundRectFProgressImageView.class);
    view = Utils.findRequiredView(source, R.id.tvPunchStrategyEnter, "field 'tvPunchStrategyEnter' and method 'onViewClicked'");
    target.tvPunchStrategyEnter = Utils.castView(view, R.id.tvPunchStrategyEnter, "field 'tvPunchStrategyEnter'", TextView.class);
    tvPunchStrategyEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPunchReceiveAwardsDesc = Utils.findRequiredViewAsType(source, R.id.tvPunchReceiveAwardsDesc, "field 'tvPunchReceiveAwardsDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPunchReceiveAwardsIcon, "field 'ivPunchReceiveAwardsIcon' and method 'onViewClicked'");
    target.ivPunchReceiveAwardsIcon = Utils.castView(view, R.id.ivPunchReceiveAwardsIcon, "field 'ivPunchReceiveAwardsIcon'", ImageView.class);
    ivPunchReceiveAwardsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPunchPeriodDays = Utils.findRequiredViewAsType(source, R.id.tvPunchPeriodDays, "field 'tvPunchPeriodDays'", TickerView.class);
    target.rvPunchTopEndTips = Utils.findRequiredViewAsType(source, R.id.rvPunchTopEndTips, "field 'rvPunchTopEndTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rvPunchTopEndLy, "field 'rvPunchTopEndLy' and method 'onViewClicked'");
    // castView throws if this id is not a TextView in the layout.
    target.rvPunchTopEndLy = Utils.castView(view, R.id.rvPunchTopEndLy, "field 'rvPunchTopEndLy'", TextView.class);
    rvPunchTopEndLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.rvPunchOtherEnter = Utils.findRequiredViewAsType(source, R.id.rvPunchOtherEnter, "field 'rvPunchOtherEnter'", RecyclerView.class);
    target.rvPunchExposure = Utils.findRequiredViewAsType(source, R.id.rvPunchExposure, "field 'rvPunchExposure'", RecyclerView.class);
    // Both ViewStubs are bound as stubs; inflating one later creates new views that these fields
    // do not track.
    target.vsPunchRewardStyle2 = Utils.findRequiredViewAsType(source, R.id.vsPunchRewardStyle2, "field 'vsPunchRewardStyle2'", ViewStub.class);
    target.vsPunchRewardStyle3 = Utils.findRequiredViewAsType(source, R.id.vsPunchRewardStyle3, "field 'vsPunchRewardStyle3'", ViewStub.class);
    // This view is bound only for its click; with no fragment field, the description string names
    // just the method.
    view = Utils.findRequiredView(source, R.id.llPunchHistoryEnter, "method 'onViewClicked'");
    llPunchHistoryEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPunchCardsBookEnter, "method 'onViewClicked'");
    llPunchCardsBookEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onViewClicked'");
    tvTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuSpePunchMainFragment target = this.target;
    // target is nulled just below, so any second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first; after this point the object holds only the clickable views.
    this.target = null;

    // Nulling the fields drops the fragment's references to its view tree, since a fragment
    // instance can outlive its views.
    target.consPunchTopTipsContainer = null;
    target.consQuestionPunchBottom = null;
    target.tvQuestionSkuPunchAction = null;
    target.tvPunchButtonBottomTips = null;
    target.ivPunchPeriodProgress = null;
    target.tvPunchStrategyEnter = null;
    target.tvPunchReceiveAwardsDesc = null;
    target.ivPunchReceiveAwardsIcon = null;
    target.tvPunchPeriodDays = null;
    target.rvPunchTopEndTips = null;
    target.rvPunchTopEndLy = null;
    target.tvTitleTitle = null;
    target.rlCommonTitle = null;
    target.rvPunchOtherEnter = null;
    target.rvPunchExposure = null;
    target.vsPunchRewardStyle2 = null;
    target.vsPunchRewardStyle3 = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the fragment.
    tvQuestionSkuPunchActionView.setOnClickListener(null);
    tvQuestionSkuPunchActionView = null;
    tvPunchStrategyEnterView.setOnClickListener(null);
    tvPunchStrategyEnterView = null;
    ivPunchReceiveAwardsIconView.setOnClickListener(null);
    ivPunchReceiveAwardsIconView = null;
    rvPunchTopEndLyView.setOnClickListener(null);
    rvPunchTopEndLyView = null;
    llPunchHistoryEnterView.setOnClickListener(null);
    llPunchHistoryEnterView = null;
    llPunchCardsBookEnterView.setOnClickListener(null);
    llPunchCardsBookEnterView = null;
    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
  }
}
