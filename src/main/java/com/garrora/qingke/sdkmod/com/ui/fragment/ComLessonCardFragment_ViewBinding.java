/*
 * Wires ComLessonCardFragment's view fields and click handlers from an inflated root view, and
 * undoes that in unbind. The constructor finds each view by id through the ButterKnife Utils
 * lookups, which throw if a required id is absent, and stores it in the fragment's package-visible
 * fields. It attaches debounced click listeners that call onViewClick and onViewClicked. The two
 * clickable views are kept here so unbind can detach their listeners.
 */
package com.garrora.qingke.sdkmod.com.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.widget.ButtonListView;

public class ComLessonCardFragment_ViewBinding implements Unbinder {
  private ComLessonCardFragment target;

  private View viewIvHiddenLevels;

  private View viewTvTitleBack;

  @UiThread
  public ComLessonCardFragment_ViewBinding(final ComLessonCardFragment target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.optionView = Utils.findRequiredViewAsType(source, R.id.optionView, "field 'optionView'", ButtonListView.class);
    View view;
    // The hidden-levels view is both a field and a click target, so it is found once, then cast
    // for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ivHiddenLevels, "field 'hideView' and method 'onViewClick'");
    target.hideView = Utils.castView(view, R.id.ivHiddenLevels, "field 'hideView'", ImageView.class);
    viewIvHiddenLevels = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rvSpecialCheckpointList = Utils.findRequiredViewAsType(source, R.id.rvSpecialCheckpointList, "field 'rvSpecialCheckpointList'", RecyclerView.class);
    target.tvNodeHide = Utils.findRequiredView(source, R.id.live_class_room_go_study_tip, "field 'tvNodeHide'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The back button has no field; it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onViewClicked'");
    viewTvTitleBack = view;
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
    ComLessonCardFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these means a destroyed fragment holds no views, which is why initData's delayed
    // task checks rvSpecialCheckpointList for null.
    target.ivBg = null;
    target.optionView = null;
    target.hideView = null;
    target.rvSpecialCheckpointList = null;
    target.tvNodeHide = null;
    target.tvTitle = null;

    viewIvHiddenLevels.setOnClickListener(null);
    viewIvHiddenLevels = null;
    viewTvTitleBack.setOnClickListener(null);
    viewTvTitleBack = null;
  }
}
