/*
 * Wires the four views of an AILiveErrorCover from its layout and sends taps on the back icon and
 * the retry text to onViewClick through debouncing listeners. unbind clears the cover's fields,
 * detaches both listeners, and throws if called twice.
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

public class AILiveErrorCover_ViewBinding implements Unbinder {
  private AILiveErrorCover target;

  /**
   * Held so that unbind can detach the listeners after the cover's fields are nulled.
   */
  private View errorBackView;

  private View retryView;

  /**
   * Every lookup is required: a missing id or a wrong view type throws, with the field named in
   * the message.
   */
  @UiThread
  public AILiveErrorCover_ViewBinding(AILiveErrorCover target, View source) {
    this.target = target;

    View view;
    target.cover_player_error_container = Utils.findRequiredViewAsType(source, R.id.cover_player_error_container, "field 'cover_player_error_container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cover_player_error_back, "field 'coverBack' and method 'onViewClick'");
    target.coverBack = Utils.castView(view, R.id.cover_player_error_back, "field 'coverBack'", ImageView.class);
    errorBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'mInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mRetry' and method 'onViewClick'");
    target.mRetry = Utils.castView(view, R.id.tv_retry, "field 'mRetry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AILiveErrorCover target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover_player_error_container = null;
    target.coverBack = null;
    target.mInfo = null;
    target.mRetry = null;

    // The listeners capture the cover, so removing them lets the views stop referencing it.
    errorBackView.setOnClickListener(null);
    errorBackView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
