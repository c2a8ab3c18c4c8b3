/*
 * Looks up a fragment's views inside the given root view, stores them in the fragment's fields and
 * wires eleven views to the fragment's single onViewClicked handler. The constructor does all of
 * the binding at once and must run on the UI thread after the layout exists. The unbind method
 * undoes the binding and may run only once. The bound* fields are shared between the two: they
 * keep each clickable view so that unbind can detach its listener, including the four clickable
 * views the fragment itself never stores.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.NoScrollViewPager;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.customview.smartrefresh.header.cyvitec.CyviTecRefreshHeader;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeMineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is also how a second unbind call is
   * detected.
   */
  private HomeMineFragment target;

  /**
   * Each bound* field holds a view that was given a click listener, so unbind can remove that
   * listener; all of them are set by the end of the constructor.
   */
  private View boundIvCustomerService;
  private View boundTvChangeGrade;
  private View boundIvMessageTop;
  private View boundIvMessage;
  private View boundFlRecommend;
  private View boundLottieMsg;
  private View boundLottieMsgTop;
  private View boundClUserInfo;
  private View boundTvFunStudycard;
  private View boundTvFunOrder;
  private View boundTvFunCoupon;

  /**
   * Every lookup below is required: Butter Knife's Utils throws IllegalStateException, citing the
   * description string, when the id is missing from source or the view is not of the requested
   * class, so a layout change that drops or retypes any of these ids fails here rather than later.
   */
  @UiThread
  public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target: such a view is found once,
    // cast for the field, then kept for its listener.
    View view;
    target.mBgPlaceHolder = Utils.findRequiredView(source, R.id.mine_bg_place_holder, "field 'mBgPlaceHolder'");
    target.mHeaderRootView = Utils.findRequiredViewAsType(source, R.id.mine_header_container, "field 'mHeaderRootView'", ConstraintLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.mine_refresh_header, "field 'mRefreshHeader'", CyviTecRefreshHeader.class);
    target.rivUserAvatar = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'rivUserAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.ivFunOrderPin = Utils.findRequiredViewAsType(source, R.id.iv_fun_order_pin, "field 'ivFunOrderPin'", ImageView.class);
    // Found untyped first and cast separately so the same reference can also be stored in
    // boundIvCustomerService and given a listener; the same three steps repeat for each field that
    // also has a click handler.
    view = Utils.findRequiredView(source, R.id.iv_customer_service, "field 'ivCustomerService' and method 'onViewClicked'");
    target.ivCustomerService = Utils.castView(view, R.id.iv_customer_service, "field 'ivCustomerService'", ImageView.class);
    boundIvCustomerService = view;
    // The debouncing listener ignores further clicks until the reset posted after an accepted
    // click has run, then forwards to the fragment; this anonymous class keeps target reachable
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener here calls the same onViewClicked with the clicked view, so the fragment
        // has to tell the sources apart from that view itself.
        target.onViewClicked(clicked);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.tv_change_grade, "field 'tvChangeGrade' and method 'onViewClicked'");
    target.tvChangeGrade = Utils.castView(view, R.id.tv_change_grade, "field 'tvChangeGrade'", TextView.class);
    boundTvChangeGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_message_top, "field 'ivMessageTop' and method 'onViewClicked'");
    target.ivMessageTop = Utils.castView(view, R.id.iv_message_top, "field 'ivMessageTop'", ImageView.class);
    boundIvMessageTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    boundIvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_recommend, "field 'flRecommend' and method 'onViewClicked'");
    target.flRecommend = Utils.castView(view, R.id.fl_recommend, "field 'flRecommend'", ConstraintLayout.class);
    boundFlRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    target.tvMsgNumTop = Utils.findRequiredViewAsType(source, R.id.tv_msg_num_top, "field 'tvMsgNumTop'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lottie_msg, "field 'lottieMsg' and method 'onViewClicked'");
    target.lottieMsg = Utils.castView(view, R.id.lottie_msg, "field 'lottieMsg'", LottieAnimationView.class);
    boundLottieMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lottie_msg_top, "field 'lottieMsgTop' and method 'onViewClicked'");
    target.lottieMsgTop = Utils.castView(view, R.id.lottie_msg_top, "field 'lottieMsgTop'", LottieAnimationView.class);
    boundLottieMsgTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tvRecommendTitle, "field 'tvRecommendTitle'", TextView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.tvRedPoint, "field 'ivPoint'", ImageView.class);
    target.mVipHonorView = Utils.findRequiredViewAsType(source, R.id.iv_vip_honor, "field 'mVipHonorView'", ImageView.class);
    // From here on the views get only a listener and no fragment field, so boundClUserInfo and the
    // next three bound fields are the only references this class keeps to them.
    view = Utils.findRequiredView(source, R.id.clUserInfo, "method 'onViewClicked'");
    boundClUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fun_studycard, "method 'onViewClicked'");
    boundTvFunStudycard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fun_order, "method 'onViewClicked'");
    boundTvFunOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fun_coupon, "method 'onViewClicked'");
    boundTvFunCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeMineFragment target = this.target;
    // Calling unbind twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the object counts as unbound even if a later step throws.
    this.target = null;

    // Drops the fragment's references to the bound views so the fragment no longer reaches them.
    target.mBgPlaceHolder = null;
    target.mHeaderRootView = null;
    target.mRefreshHeader = null;
    target.rivUserAvatar = null;
    target.tvName = null;
    target.tvGrade = null;
    target.tvLevel = null;
    target.ivFunOrderPin = null;
    target.ivCustomerService = null;
    target.tablayout = null;
    target.tvChangeGrade = null;
    target.appbar = null;
    target.ivMessageTop = null;
    target.ivMessage = null;
    target.viewPager = null;
    target.flRecommend = null;
    target.tvRecommend = null;
    target.tvTitle = null;
    target.tvMsgNum = null;
    target.tvMsgNumTop = null;
    target.rlTitle = null;
    target.lottieMsg = null;
    target.lottieMsgTop = null;
    target.tvRecommendTitle = null;
    target.ivPoint = null;
    target.mVipHonorView = null;

    // Removing each listener breaks the link from the view back to the fragment held by the
    // anonymous listener; each bound field is non-null here because a constructor that finishes
    // has set all of them.
    boundIvCustomerService.setOnClickListener(null);
    boundIvCustomerService = null;
    boundTvChangeGrade.setOnClickListener(null);
    boundTvChangeGrade = null;
    boundIvMessageTop.setOnClickListener(null);
    boundIvMessageTop = null;
    boundIvMessage.setOnClickListener(null);
    boundIvMessage = null;
    boundFlRecommend.setOnClickListener(null);
    boundFlRecommend = null;
    boundLottieMsg.setOnClickListener(null);
    boundLottieMsg = null;
    boundLottieMsgTop.setOnClickListener(null);
    boundLottieMsgTop = null;
    boundClUserInfo.setOnClickListener(null);
    boundClUserInfo = null;
    boundTvFunStudycard.setOnClickListener(null);
    boundTvFunStudycard = null;
    boundTvFunOrder.setOnClickListener(null);
    boundTvFunOrder = null;
    boundTvFunCoupon.setOnClickListener(null);
    boundTvFunCoupon = null;
  }
}
