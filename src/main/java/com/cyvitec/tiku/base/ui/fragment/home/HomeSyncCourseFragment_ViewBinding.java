/*
 * Binds six views of a fragment's layout to its fields and sends clicks on two of them to the
 * fragment's onViewClicked method. The unbind method clears the fields, removes both listeners and
 * may be called only once.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class HomeSyncCourseFragment_ViewBinding implements Unbinder {
  private HomeSyncCourseFragment target;

  /**
   * Kept only so unbind can remove the listeners set on these two views.
   */
  private View boundIvRecommend;
  private View boundIvXueBa;

  @UiThread
  public HomeSyncCourseFragment_ViewBinding(final HomeSyncCourseFragment target, View source) {
    this.target = target;

    View view;
    target.llStatusContent = Utils.findRequiredViewAsType(source, R.id.llStatusContent, "field 'llStatusContent'", LinearLayout.class);
    // Required lookup: a missing id or a view of another class throws IllegalStateException here,
    // citing the description string.
    view = Utils.findRequiredView(source, R.id.iv_recommend, "field 'ivRecommend' and method 'onViewClicked'");
    target.ivRecommend = Utils.castView(view, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    boundIvRecommend = view;
    // Debounced: a click is ignored until the reset posted after the last accepted click has run,
    // and the listener keeps target reachable until unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivXueBa, "field 'ivXueBa' and method 'onViewClicked'");
    target.ivXueBa = Utils.castView(view, R.id.ivXueBa, "field 'ivXueBa'", ImageView.class);
    boundIvXueBa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tvHomeTitle, "field 'tvHomeTitle'", TextView.class);
    target.llHomeTitle = Utils.findRequiredViewAsType(source, R.id.llHomeTitle, "field 'llHomeTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSyncCourseFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStatusContent = null;
    target.ivRecommend = null;
    target.ivXueBa = null;
    target.recyclerView = null;
    target.tvHomeTitle = null;
    target.llHomeTitle = null;

    // Detaching the listeners drops their hold on the fragment.
    boundIvRecommend.setOnClickListener(null);
    boundIvRecommend = null;
    boundIvXueBa.setOnClickListener(null);
    boundIvXueBa = null;
  }
}
