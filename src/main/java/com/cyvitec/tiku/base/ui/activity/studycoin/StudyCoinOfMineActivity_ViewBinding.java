/*
 * Looks up each widget of StudyCoinOfMineActivity's layout by resource id, casts it to the
 * expected type and stores it in the matching field of the activity. Nine of those views also get
 * a debouncing click listener, and every listener forwards to the activity's single onViewClicked
 * method. The listened-to views are also kept in this object's own fields so that unbind can
 * detach their listeners later. The constructor must run after the activity's content view is in
 * place, and unbind may be called at most once.
 */
package com.cyvitec.tiku.base.ui.activity.studycoin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

/**
 * Implementing ButterKnife's Unbinder lets the owning activity release every binding through one
 * unbind call.
 */
public class StudyCoinOfMineActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; unbind then sets it to null and uses that null as
   * its already-unbound flag.
   */
  private StudyCoinOfMineActivity target;

  /**
   * This and the following View fields keep the views that carry click listeners, so unbind can
   * remove those listeners.
   */
  private View coinRulesView;

  private View freelistenClassView;

  private View deductionCashView;

  private View extractionAwardView;

  private View coinGainCheckView;

  private View checkInfoView;

  private View luckDrawSwitchView;

  private View errorView;

  /**
   * Unlike the other listener views, the coin store view has no field in the activity; this
   * reference exists only so its listener can be removed.
   */
  private View coinStoreView;

  @UiThread
  public StudyCoinOfMineActivity_ViewBinding(StudyCoinOfMineActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window
    // hierarchy; setContentView must already have run or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyCoinOfMineActivity_ViewBinding(final StudyCoinOfMineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted description names the field in that error.
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    target.rlTitleRight = Utils.findRequiredViewAsType(source, R.id.rlTitleRight, "field 'rlTitleRight'", RelativeLayout.class);
    target.tvTitleBack = Utils.findRequiredViewAsType(source, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
    target.tvCoinScores = Utils.findRequiredViewAsType(source, R.id.tv_coin_scores, "field 'tvCoinScores'", TextView.class);
    // The lookup and the cast are split because this view is needed both as the field and for its
    // listener; the description names both in case the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_coin_rules, "field 'tvCoinRules' and method 'onViewClicked'");
    target.tvCoinRules = Utils.castView(view, R.id.tv_coin_rules, "field 'tvCoinRules'", TextView.class);
    coinRulesView = view;
    // ButterKnife's DebouncingOnClickListener swallows a further click that arrives before the
    // previous one has been handled on the main thread, which prevents double taps from firing
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every bound click goes to this one method, so onViewClicked must tell the views apart by
        // the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.tvCoinPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_coin_privilege, "field 'tvCoinPrivilege'", TextView.class);
    target.tvCoinPriIntro = Utils.findRequiredViewAsType(source, R.id.tv_coin_pri_intro, "field 'tvCoinPriIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_freelisten_class, "field 'tvFreelistenClass' and method 'onViewClicked'");
    target.tvFreelistenClass = Utils.castView(view, R.id.tv_freelisten_class, "field 'tvFreelistenClass'", TextView.class);
    freelistenClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deduction_cash, "field 'tvDeductionCash' and method 'onViewClicked'");
    target.tvDeductionCash = Utils.castView(view, R.id.tv_deduction_cash, "field 'tvDeductionCash'", TextView.class);
    deductionCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extraction_award, "field 'tvExtractionAward' and method 'onViewClicked'");
    target.tvExtractionAward = Utils.castView(view, R.id.tv_extraction_award, "field 'tvExtractionAward'", TextView.class);
    extractionAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlCoinPrivilege = Utils.findRequiredViewAsType(source, R.id.rl_coin_privilege, "field 'rlCoinPrivilege'", RelativeLayout.class);
    target.tvGainCoin = Utils.findRequiredViewAsType(source, R.id.tv_gain_coin, "field 'tvGainCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coin_gain_check, "field 'tvCoinGainCheck' and method 'onViewClicked'");
    target.tvCoinGainCheck = Utils.castView(view, R.id.tv_coin_gain_check, "field 'tvCoinGainCheck'", TextView.class);
    coinGainCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCoinInfo = Utils.findRequiredViewAsType(source, R.id.tv_coin_info, "field 'tvCoinInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_info, "field 'tvCheckInfo' and method 'onViewClicked'");
    target.tvCheckInfo = Utils.castView(view, R.id.tv_check_info, "field 'tvCheckInfo'", TextView.class);
    checkInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The layout must declare this view as AppCompatImageView or a subclass; a plain ImageView
    // fails the cast check.
    target.ivIconLuckDraw = Utils.findRequiredViewAsType(source, R.id.ivIconLuckDraw, "field 'ivIconLuckDraw'", AppCompatImageView.class);
    target.tvLuckDrawQuantityReminder = Utils.findRequiredViewAsType(source, R.id.tvLuckDrawQuantityReminder, "field 'tvLuckDrawQuantityReminder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flLuckDrawSwitch, "field 'flLuckDrawSwitch' and method 'onViewClicked'");
    target.flLuckDrawSwitch = Utils.castView(view, R.id.flLuckDrawSwitch, "field 'flLuckDrawSwitch'", FrameLayout.class);
    luckDrawSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error_view, "field 'llErrorView' and method 'onViewClicked'");
    target.llErrorView = Utils.castView(view, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCoinStore = Utils.findRequiredViewAsType(source, R.id.ivCoinStore, "field 'ivCoinStore'", ImageView.class);
    // Only a listener is bound here and no activity field is set, so the activity cannot reach
    // llCoinStore through a field.
    view = Utils.findRequiredView(source, R.id.llCoinStore, "method 'onViewClicked'");
    coinStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyCoinOfMineActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets marks this binding as spent even if a later step
    // throws.
    this.target = null;

    // Drops the activity's view references, so code that touches these fields after unbind sees
    // null rather than detached views.
    target.rlBanner = null;
    target.tvTitleRight = null;
    target.rlTitleRight = null;
    target.tvTitleBack = null;
    target.tvTitleTitle = null;
    target.ivCoin = null;
    target.tvCoinScores = null;
    target.tvCoinRules = null;
    target.tvCoinPrivilege = null;
    target.tvCoinPriIntro = null;
    target.tvFreelistenClass = null;
    target.tvDeductionCash = null;
    target.tvExtractionAward = null;
    target.rlCoinPrivilege = null;
    target.tvGainCoin = null;
    target.tvCoinGainCheck = null;
    target.tvCoinInfo = null;
    target.tvCheckInfo = null;
    target.ivIconLuckDraw = null;
    target.tvLuckDrawQuantityReminder = null;
    target.flLuckDrawSwitch = null;
    target.llErrorView = null;
    target.ivCoinStore = null;

    // Removing each anonymous listener breaks its captured reference to the activity; nulling the
    // field then releases the view itself.
    coinRulesView.setOnClickListener(null);
    coinRulesView = null;
    freelistenClassView.setOnClickListener(null);
    freelistenClassView = null;
    deductionCashView.setOnClickListener(null);
    deductionCashView = null;
    extractionAwardView.setOnClickListener(null);
    extractionAwardView = null;
    coinGainCheckView.setOnClickListener(null);
    coinGainCheckView = null;
    checkInfoView.setOnClickListener(null);
    checkInfoView = null;
    luckDrawSwitchView.setOnClickListener(null);
    luckDrawSwitchView = null;
    errorView.setOnClickListener(null);
    errorView = null;
    coinStoreView.setOnClickListener(null);
    coinStoreView = null;
  }
}
