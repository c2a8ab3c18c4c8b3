/*
 * Connects ComCoinNotEnoFragment's view fields to views in an inflated layout and disconnects them
 * later. The constructor looks up each of the eleven ids in source, failing when a view is missing
 * or of the wrong type, and stores it on the target. unbind nulls the same fields and may be
 * called only once.
 */
package com.garrora.qingke.sdkmod.com.ui.fragment.com;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.com.R;

public class ComCoinNotEnoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind clears it, which marks this binding as used.
   */
  private ComCoinNotEnoFragment target;

  @UiThread
  public ComCoinNotEnoFragment_ViewBinding(ComCoinNotEnoFragment target, View source) {
    this.target = target;

    // Each lookup passes a field description, so a missing or mismatched view raises an error that
    // names the field.
    target.tvDisCounSaleTxt = Utils.findRequiredViewAsType(source, R.id.tvDisCounSaleTxt, "field 'tvDisCounSaleTxt'", TextView.class);
    target.rlDialogTop = Utils.findRequiredViewAsType(source, R.id.rlDialogTop, "field 'rlDialogTop'", RelativeLayout.class);
    target.flBuy = Utils.findRequiredViewAsType(source, R.id.flBuy, "field 'flBuy'", LinearLayout.class);
    target.tvShareUnlock = Utils.findRequiredViewAsType(source, R.id.tvShareUnlock, "field 'tvShareUnlock'", TextView.class);
    target.ivCloseDialog = Utils.findRequiredViewAsType(source, R.id.ivCloseDialog, "field 'ivCloseDialog'", ImageView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tvOpen, "field 'tvOpen'", TextView.class);
    target.llShareLock = Utils.findRequiredViewAsType(source, R.id.llShareLock, "field 'llShareLock'", LinearLayout.class);
    target.rivBgPic = Utils.findRequiredViewAsType(source, R.id.rivBgPic, "field 'rivBgPic'", ImageView.class);
    target.clCoinNotEnoContent = Utils.findRequiredViewAsType(source, R.id.clCoinNotEnoContent, "field 'clCoinNotEnoContent'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComCoinNotEnoFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null. Code that touches them later must check
    // first, as onDestroyView does for llShareLock.
    target.tvDisCounSaleTxt = null;
    target.rlDialogTop = null;
    target.flBuy = null;
    target.tvShareUnlock = null;
    target.ivCloseDialog = null;
    target.tvOpen = null;
    target.llShareLock = null;
    target.rivBgPic = null;
    target.clCoinNotEnoContent = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
  }
}
