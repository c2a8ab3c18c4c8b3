/*
 * Connects the close button of ComOnlyVideoAndPointActivity to its onClick method and removes that
 * listener again on unbind.
 */
package com.garrora.qingke.sdkmod.com.ui.activity.math;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.com.R;

public class ComOnlyVideoAndPointActivity_ViewBinding implements Unbinder {
  private ComOnlyVideoAndPointActivity target;

  private View ivClosePageView;

  @UiThread
  public ComOnlyVideoAndPointActivity_ViewBinding(
      ComOnlyVideoAndPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComOnlyVideoAndPointActivity_ViewBinding(final ComOnlyVideoAndPointActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView makes the close button mandatory; binding throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.ivClosePage, "method 'onClick'");
    ivClosePageView = view;
    // DebouncingOnClickListener filters out repeated clicks arriving in quick succession before
    // calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComOnlyVideoAndPointActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is removed so the button no longer calls into the activity after unbinding.
    ivClosePageView.setOnClickListener(null);
    ivClosePageView = null;
  }
}
