/*
 * Connects RnWareReasonActivity's annotated view fields to views found in its layout, and routes
 * clicks on tvSubmit and playEareLayout to onViewClicked through debouncing listeners. The
 * one-argument constructor searches the window's decor view, and unbind clears every field and
 * listener it set.
 */
package com.garrora.qingke.sdkmod.rn.ui.suyan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.round.RoundTextView;
import com.garrora.qingke.sdkbase.wdt.customview.roundedimageview.RoundedImageView;
import com.garrora.qingke.sdkmod.com.widget.record.PlayEareLayout;
import com.garrora.qingke.sdkmod.com.widget.record.RecorderNewLayout;
import com.garrora.qingke.sdkmod.rn.R;

public class RnWareReasonActivity_ViewBinding implements Unbinder {
  private RnWareReasonActivity target;

  private View tvSubmitClickView;

  private View playEareLayoutClickView;

  @UiThread
  public RnWareReasonActivity_ViewBinding(RnWareReasonActivity target) {
    // Uses the activity's whole window as the search root for every view id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RnWareReasonActivity_ViewBinding(final RnWareReasonActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRecordDesc = Utils.findRequiredViewAsType(source, R.id.tvRecordDesc, "field 'tvRecordDesc'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing, so layout changes that drop a bound view fail
    // at binding time rather than later.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", RoundTextView.class);
    tvSubmitClickView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, which guards
    // against double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.roundedImageView, "field 'roundedImageView'", RoundedImageView.class);
    target.recorderNewLayout = Utils.findRequiredViewAsType(source, R.id.recorderNewLayout, "field 'recorderNewLayout'", RecorderNewLayout.class);
    view = Utils.findRequiredView(source, R.id.playEareLayout, "field 'playEareLayout' and method 'onViewClicked'");
    target.playEareLayout = Utils.castView(view, R.id.playEareLayout, "field 'playEareLayout'", PlayEareLayout.class);
    playEareLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RnWareReasonActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRecordDesc = null;
    target.tvSubmit = null;
    target.roundedImageView = null;
    target.recorderNewLayout = null;
    target.playEareLayout = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
    playEareLayoutClickView.setOnClickListener(null);
    playEareLayoutClickView = null;
  }
}
