/*
 * Binds NetErrorVideoActivity's flipper and player fields to views under a root view and routes
 * clicks on the play, close and diagnose views to onViewClicked, which tells them apart by view
 * id. unbind clears the fields and all three listeners.
 */
package com.cyvitec.tiku.base.ui.activity.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.customview.home.QkViewFlipper;
import com.cyvitec.videoplayer.qkplayer.special.QkSpecialVideoPlayer;

public class NetErrorVideoActivity_ViewBinding implements Unbinder {
  private NetErrorVideoActivity target;

  private View playView;

  private View closeView;

  private View zdView;

  @UiThread
  public NetErrorVideoActivity_ViewBinding(NetErrorVideoActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetErrorVideoActivity_ViewBinding(final NetErrorVideoActivity target, View source) {
    this.target = target;

    View view;
    target.vfVideoContainer = Utils.findRequiredViewAsType(source, R.id.vfVideoContainer, "field 'vfVideoContainer'", QkViewFlipper.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", QkSpecialVideoPlayer.class);
    // These three views have no field in the activity, so keeping them here is the only way unbind
    // can reach them to remove the listeners.
    view = Utils.findRequiredView(source, R.id.iv_study_center_play, "method 'onViewClicked'");
    playView = view;
    // Each debouncing listener ignores a click that arrives right after another before forwarding
    // the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivErrorVideoClose, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnZd, "method 'onViewClicked'");
    zdView = view;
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
    NetErrorVideoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vfVideoContainer = null;
    target.videoPlayer = null;

    playView.setOnClickListener(null);
    playView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    zdView.setOnClickListener(null);
    zdView = null;
  }
}
