/*
 * Binds the HalfTimeCover's container, background, countdown text and back icon from a source
 * view, and connects clicks on the back icon to onViewClick. unbind clears the fields, removes the
 * click listener and may run only once.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.rn.R;

public class HalfTimeCover_ViewBinding implements Unbinder {
  private HalfTimeCover target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View ivHalfBackView;

  @UiThread
  public HalfTimeCover_ViewBinding(HalfTimeCover target, View source) {
    this.target = target;

    View view;
    target.rlHalfRatio = Utils.findRequiredViewAsType(source, R.id.cover_player_half_container, "field 'rlHalfRatio'", RelativeLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tvCountTime, "field 'tvCountTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivHalfBack, "field 'ivHalfBack' and method 'onViewClick'");
    target.ivHalfBack = Utils.castView(view, R.id.ivHalfBack, "field 'ivHalfBack'", ImageView.class);
    ivHalfBackView = view;
    // The debouncing listener ignores a click that follows another one too closely, so a fast
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HalfTimeCover target = this.target;
    // Calling unbind again after the target has been cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHalfRatio = null;
    target.ivBackground = null;
    target.tvCountTime = null;
    target.ivHalfBack = null;

    // Removing the listener stops the view from calling onViewClick on a cover that is no longer
    // bound.
    ivHalfBackView.setOnClickListener(null);
    ivHalfBackView = null;
  }
}
