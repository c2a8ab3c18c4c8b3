/*
 * Binds the views of a word detail activity's layout to the activity's fields, and wires four of
 * them to the activity's onClick method. The constructor looks up each id in a source view and
 * fails fast if a required view is missing or has the wrong type. It keeps the views that got
 * click listeners so that unbind can detach them later. unbind must run once, after binding, and
 * nulls every field the constructor set; a second call throws.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.word;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkbase.wdt.customview.round.RoundTextView;
import com.garrora.qingke.sdkmod.moe.R;

public class CheSynNewWordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the bindings were already
   * released.
   */
  private CheSynNewWordDetailActivity target;

  /**
   * Only views given a click listener are kept here, so unbind can remove those listeners; plain
   * bound views need no such reference.
   */
  private View flPreWordView;

  private View flNextWordView;

  private View ivAudioPlayView;

  private View tvCompleteView;

  @UiThread
  public CheSynNewWordDetailActivity_ViewBinding(CheSynNewWordDetailActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheSynNewWordDetailActivity_ViewBinding(CheSynNewWordDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.llApplyLabel = Utils.findRequiredViewAsType(source, R.id.llApplyLabel, "field 'llApplyLabel'", LinearLayout.class);
    target.llApplyList = Utils.findRequiredViewAsType(source, R.id.llApplyList, "field 'llApplyList'", LinearLayout.class);
    target.llExplanLabel = Utils.findRequiredViewAsType(source, R.id.llExplanLabel, "field 'llExplanLabel'", LinearLayout.class);
    target.llExplanList = Utils.findRequiredViewAsType(source, R.id.llExplanList, "field 'llExplanList'", LinearLayout.class);
    target.tvPinYin = Utils.findRequiredViewAsType(source, R.id.tvPinYin, "field 'tvPinYin'", TextView.class);
    target.tvBuSou = Utils.findRequiredViewAsType(source, R.id.tvBuSou, "field 'tvBuSou'", TextView.class);
    target.tvBiHua = Utils.findRequiredViewAsType(source, R.id.tvBiHua, "field 'tvBiHua'", TextView.class);
    target.tvJieGo = Utils.findRequiredViewAsType(source, R.id.tvJieGo, "field 'tvJieGo'", TextView.class);
    // Found and cast in two steps because the raw view is also kept for unbind and given the
    // listener; the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.flPreWord, "field 'flPreWord' and method 'onClick'");
    target.flPreWord = Utils.castView(view, R.id.flPreWord, "field 'flPreWord'", FrameLayout.class);
    flPreWordView = view;
    // The debouncing listener drops rapid repeat taps; all four clickable views forward to the
    // same onClick, passing the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flNextWord, "field 'flNextWord' and method 'onClick'");
    target.flNextWord = Utils.castView(view, R.id.flNextWord, "field 'flNextWord'", FrameLayout.class);
    flNextWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWordProgress = Utils.findRequiredViewAsType(source, R.id.tvWordProgress, "field 'tvWordProgress'", RoundTextView.class);
    target.flVideoContent = Utils.findRequiredViewAsType(source, R.id.flVideoContent, "field 'flVideoContent'", FrameLayout.class);
    // The layout id uses underscores while the field does not; the error message reports the field
    // name.
    target.llDuoyinzi = Utils.findRequiredViewAsType(source, R.id.ll_duoyinzi, "field 'llDuoyinzi'", LinearLayout.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAudioPlay, "field 'ivAudioPlay' and method 'onClick'");
    target.ivAudioPlay = Utils.castView(view, R.id.ivAudioPlay, "field 'ivAudioPlay'", LottieAnimationView.class);
    ivAudioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGroupLabel = Utils.findRequiredViewAsType(source, R.id.llGroupLabel, "field 'llGroupLabel'", LinearLayout.class);
    target.llWordGroup = Utils.findRequiredViewAsType(source, R.id.llWordGroup, "field 'llWordGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clWordDetialContent = Utils.findRequiredViewAsType(source, R.id.clWordDetialContent, "field 'clWordDetialContent'", ConstraintLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  /**
   * A subclass that overrides unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheSynNewWordDetailActivity target = this.target;
    // This check plus the clear on the next line make any second call throw instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the activity no longer holds references into
    // its layout.
    target.llApplyLabel = null;
    target.llApplyList = null;
    target.llExplanLabel = null;
    target.llExplanList = null;
    target.tvPinYin = null;
    target.tvBuSou = null;
    target.tvBiHua = null;
    target.tvJieGo = null;
    target.flPreWord = null;
    target.flNextWord = null;
    target.tvWordProgress = null;
    target.flVideoContent = null;
    target.llDuoyinzi = null;
    target.tvWord = null;
    target.ivAudioPlay = null;
    target.llGroupLabel = null;
    target.llWordGroup = null;
    target.tvComplete = null;
    target.clWordDetialContent = null;
    target.mScrollView = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable.
    flPreWordView.setOnClickListener(null);
    flPreWordView = null;
    flNextWordView.setOnClickListener(null);
    flNextWordView = null;
    ivAudioPlayView.setOnClickListener(null);
    ivAudioPlayView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
