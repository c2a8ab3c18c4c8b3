/*
 * Binds HomeCoinUnlockActivity's two text views and sends clicks on the continue and close views
 * to onViewClicked. It keeps those two views in fields so that unbind can detach their listeners.
 */
package com.cyvitec.tiku.base.ui.activity.studycoin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class HomeCoinUnlockActivity_ViewBinding implements Unbinder {
  private HomeCoinUnlockActivity target;

  private View tvContinueView;

  private View ivCloseView;

  @UiThread
  public HomeCoinUnlockActivity_ViewBinding(HomeCoinUnlockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCoinUnlockActivity_ViewBinding(final HomeCoinUnlockActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    // The clickable views are held here only so unbind can remove their listeners; the activity
    // itself has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onViewClicked'");
    tvContinueView = view;
    // The debounced listener ignores a second click that arrives before the first click's
    // re-enable task has run on the main thread. A quick double tap on continue therefore calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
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
    HomeCoinUnlockActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCoinNum = null;

    // Listeners are removed as well as the fields cleared, because each listener holds the
    // activity through the captured target.
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
