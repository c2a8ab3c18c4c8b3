/*
 * Looks up KlCardsBookActivity's bound views by id under a source view, stores them in its fields
 * and sends clicks on the back and share views to onViewClicked. Every lookup is required, so the
 * layout must already be set when the constructor runs. unbind nulls those fields, detaches both
 * click listeners and may be called only once.
 */
package com.cyvitec.tiku.question.ui.activity.klcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.question.R;
import com.cyvitec.tiku.question.customview.StripeProgressBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class KlCardsBookActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private KlCardsBookActivity target;

  private View ivBackClickView;  //返回按钮

  private View tvShareClickView;  //分享

  @UiThread
  public KlCardsBookActivity_ViewBinding(KlCardsBookActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KlCardsBookActivity_ViewBinding(final KlCardsBookActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing or has another type, rather than
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // A debouncing listener drops rapid repeat clicks before calling onViewClicked with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Share shares the same handler as back; onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pbCollectProgress = Utils.findRequiredViewAsType(source, R.id.pb_collect_progress, "field 'pbCollectProgress'", StripeProgressBar.class);
    target.tvCollectProgress = Utils.findRequiredViewAsType(source, R.id.tv_collect_progress, "field 'tvCollectProgress'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MagicIndicator.class);
    target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KlCardsBookActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvShare = null;
    target.pbCollectProgress = null;
    target.tvCollectProgress = null;
    target.ivAvatar = null;
    target.tablayout = null;
    target.tvStatistics = null;
    target.animationView = null;

    // The listeners are detached so the views no longer call into the activity after unbinding.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvShareClickView.setOnClickListener(null);
    tvShareClickView = null;
  }
}
