/*
 * Binds LearnCoinUnlockActivity's three text views and sends clicks on the study and close views
 * to onViewClicked, which tells them apart by view id. Views are looked up under the given root,
 * or under the window decor view when the one-argument constructor is used. unbind nulls the
 * fields and removes both listeners.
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

public class LearnCoinUnlockActivity_ViewBinding implements Unbinder {
  private LearnCoinUnlockActivity target;

  private View tvStudyView;

  private View ivCloseView;

  @UiThread
  public LearnCoinUnlockActivity_ViewBinding(LearnCoinUnlockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnCoinUnlockActivity_ViewBinding(final LearnCoinUnlockActivity target, View source) {
    this.target = target;

    View view;
    target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tvScoreNum, "field 'tvScoreNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvReduceSocers = Utils.findRequiredViewAsType(source, R.id.tvReduceSocers, "field 'tvReduceSocers'", TextView.class);
    // The study and close views are kept in fields only for unbind; the activity refers to them by
    // id alone.
    view = Utils.findRequiredView(source, R.id.tvStudy, "method 'onViewClicked'");
    tvStudyView = view;
    // The debounced listener ignores a second click that arrives before the first click's
    // re-enable task has run on the main thread. A fast repeat tap on study therefore reaches
    // powernlock once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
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
    LearnCoinUnlockActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScoreNum = null;
    target.tvTitle = null;
    target.tvReduceSocers = null;

    // Detaching the listeners drops the anonymous classes that captured the activity, so the views
    // no longer reference it.
    tvStudyView.setOnClickListener(null);
    tvStudyView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
