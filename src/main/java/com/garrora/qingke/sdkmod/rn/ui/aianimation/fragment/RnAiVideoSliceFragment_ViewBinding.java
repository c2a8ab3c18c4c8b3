/*
 * Looks up the fragment's video player and skip button in the given root view and assigns them to
 * its fields; unbind clears them. A missing view makes the lookup throw with a message naming the
 * field.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdkmod.rn.R;

public class RnAiVideoSliceFragment_ViewBinding implements Unbinder {
  private RnAiVideoSliceFragment target;

  @UiThread
  public RnAiVideoSliceFragment_ViewBinding(RnAiVideoSliceFragment target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.qkVideoPlayer, "field 'videoPlayer'", BaseVideoView.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'btnSkip'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RnAiVideoSliceFragment target = this.target;
    // Calling unbind a second time throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.btnSkip = null;
  }
}
