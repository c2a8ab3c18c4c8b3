/*
 * Binds the activity's tvGoToAllCourse field and routes clicks on tvGoToAllCourse and tvTitleRight
 * to onClickView, keeping both views so unbind can detach them. The two-argument constructor looks
 * views up under the given root; the one-argument form uses the window's decor view.
 */
package com.garrora.qingke.sdkmod.oth.ui.activity.finder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.round.RoundTextView;
import com.garrora.qingke.sdkmod.oth.R;

public class OthSearchResultActivity_ViewBinding implements Unbinder {
  private OthSearchResultActivity target;

  private View tvGoToAllCourseView;

  private View tvTitleRightView;

  @UiThread
  public OthSearchResultActivity_ViewBinding(OthSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OthSearchResultActivity_ViewBinding(final OthSearchResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so both
    // views must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.tvGoToAllCourse, "field 'tvGoToAllCourse' and method 'onClickView'");
    target.tvGoToAllCourse = Utils.castView(view, R.id.tvGoToAllCourse, "field 'tvGoToAllCourse'", RoundTextView.class);
    tvGoToAllCourseView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before onClickView runs
    // its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClickView'");
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OthSearchResultActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoToAllCourse = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    tvGoToAllCourseView.setOnClickListener(null);
    tvGoToAllCourseView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
