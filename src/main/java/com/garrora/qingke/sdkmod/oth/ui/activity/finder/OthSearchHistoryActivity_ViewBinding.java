/*
 * Sends debounced clicks on the history activity's title right view to onClickView, looking the
 * view up in source, which defaults to the window's decor view. unbind detaches the listener and
 * clears the references.
 */
package com.garrora.qingke.sdkmod.oth.ui.activity.finder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.oth.R;

public class OthSearchHistoryActivity_ViewBinding implements Unbinder {
  private OthSearchHistoryActivity target;

  private View tvTitleRightView;

  @UiThread
  public OthSearchHistoryActivity_ViewBinding(OthSearchHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OthSearchHistoryActivity_ViewBinding(final OthSearchHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is required: if the layout lacks this view, binding fails here, and the message
    // names onClickView.
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClickView'");
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OthSearchHistoryActivity target = this.target;
    // A second unbind throws, since the line below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener breaks the view's link to the activity held by the anonymous class.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
