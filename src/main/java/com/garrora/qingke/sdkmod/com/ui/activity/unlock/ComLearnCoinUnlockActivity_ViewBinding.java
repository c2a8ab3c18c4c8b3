/*
 * Wires ComLearnCoinUnlockActivity to its layout. Construction looks up the three text views into
 * the activity's fields and sends taps on tvStudy and ivClose to onViewClicked through debouncing
 * listeners. It keeps those two views so that unbind can detach them.
 */
package com.garrora.qingke.sdkmod.com.ui.activity.unlock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.com.R;

public class ComLearnCoinUnlockActivity_ViewBinding implements Unbinder {
  private ComLearnCoinUnlockActivity target;

  private View viewIvClose;

  private View viewTvStudy;

  @UiThread
  public ComLearnCoinUnlockActivity_ViewBinding(ComLearnCoinUnlockActivity target) {
    // Searches every id under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComLearnCoinUnlockActivity_ViewBinding(final ComLearnCoinUnlockActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type, naming the field or
    // method in the message.
    target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tvScoreNum, "field 'tvScoreNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvReduceSocers = Utils.findRequiredViewAsType(source, R.id.tvReduceSocers, "field 'tvReduceSocers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvStudy, "method 'onViewClicked'");
    viewTvStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    viewIvClose = view;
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
    ComLearnCoinUnlockActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScoreNum = null;
    target.tvTitle = null;
    target.tvReduceSocers = null;

    // Removing the listeners drops their references to the activity.
    viewTvStudy.setOnClickListener(null);
    viewTvStudy = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
