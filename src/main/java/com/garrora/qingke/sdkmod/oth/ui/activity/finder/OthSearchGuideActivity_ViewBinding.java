/*
 * Wires the guide activity's views: the constructor looks up videoView and the skip view in
 * source, which defaults to the window's decor view, and sends debounced clicks on the skip view
 * to onViewClick. unbind drops these references.
 */
package com.garrora.qingke.sdkmod.oth.ui.activity.finder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdkmod.oth.R;

public class OthSearchGuideActivity_ViewBinding implements Unbinder {
  private OthSearchGuideActivity target;

  private View tvSkipView;

  @UiThread
  public OthSearchGuideActivity_ViewBinding(OthSearchGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OthSearchGuideActivity_ViewBinding(final OthSearchGuideActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing or wrongly typed view fails here, and the message names the
    // field.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", BaseVideoView.class);
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'onViewClick'");
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OthSearchGuideActivity target = this.target;
    // Bindings can be cleared only once; because target is set to null below, a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;

    // Removing the listener ensures the skip view no longer holds the anonymous class that
    // references the activity.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
