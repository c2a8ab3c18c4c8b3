/*
 * Binds FeedBackListActivity's text view and group fields by id. It routes clicks on the right
 * title item and the feedback button to the activity's onViewClicked, which tells them apart by
 * id, and unbind reverses all of this.
 */
package com.cyvitec.tiku.base.ui.activity.feed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class FeedBackListActivity_ViewBinding implements Unbinder {
  private FeedBackListActivity target;

  private View tvTitleRightView;

  private View btnMyFeedBackView;

  @UiThread
  public FeedBackListActivity_ViewBinding(FeedBackListActivity target) {
    // The window's decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackListActivity_ViewBinding(final FeedBackListActivity target, View source) {
    this.target = target;

    View view;
    target.tvFeedText = Utils.findRequiredViewAsType(source, R.id.tvFeedText, "field 'tvFeedText'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onViewClicked'");
    tvTitleRightView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMyFeedBack, "method 'onViewClicked'");
    btnMyFeedBackView = view;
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
    FeedBackListActivity target = this.target;
    // Calling unbind twice throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedText = null;
    target.group = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // back into the activity.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    btnMyFeedBackView.setOnClickListener(null);
    btnMyFeedBackView = null;
  }
}
