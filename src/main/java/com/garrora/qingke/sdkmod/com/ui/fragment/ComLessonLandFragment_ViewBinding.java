/*
 * Wires the views of the horizontal lesson map fragment, using the ButterKnife pattern. The
 * constructor finds each required view by id and stores it in the fragment's fields, then gives
 * the hidden-level icon and the back title debouncing click listeners that call onViewClicked. It
 * keeps those two clickable views so unbind can detach their listeners. unbind clears every field
 * and must be called only once.
 */
package com.garrora.qingke.sdkmod.com.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.imageview.ScrollImageView;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.widget.ButtonListView;

public class ComLessonLandFragment_ViewBinding implements Unbinder {
  private ComLessonLandFragment target;

  /**
   * Kept only so unbind can remove the click listener it installs.
   */
  private View hiddenLevelsView;

  private View tvTitleBackView;

  @UiThread
  public ComLessonLandFragment_ViewBinding(final ComLessonLandFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws when the id is missing from the layout, so the layout must
    // contain every bound view.
    target.ivLeftTop = Utils.findRequiredViewAsType(source, R.id.ivLeftTop, "field 'ivLeftTop'", ImageView.class);
    target.ivLeftBottom = Utils.findRequiredViewAsType(source, R.id.ivLeftBottom, "field 'ivLeftBottom'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvSpecialCheckpointList = Utils.findRequiredViewAsType(source, R.id.rvSpecialCheckpointList, "field 'rvSpecialCheckpointList'", RecyclerView.class);
    target.scrollImageView = Utils.findRequiredViewAsType(source, R.id.scrollImageView, "field 'scrollImageView'", ScrollImageView.class);
    target.rvBigResList = Utils.findRequiredViewAsType(source, R.id.rvBigResList, "field 'rvBigResList'", RecyclerView.class);
    target.optionView = Utils.findRequiredViewAsType(source, R.id.optionView, "field 'optionView'", ButtonListView.class);
    view = Utils.findRequiredView(source, R.id.ivHiddenLevels, "field 'hiddenLevelsImageView' and method 'onViewClicked'");
    target.hiddenLevelsImageView = Utils.castView(view, R.id.ivHiddenLevels, "field 'hiddenLevelsImageView'", ImageView.class);
    hiddenLevelsView = view;
    // Both click listeners send the clicked view to onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.maskView = Utils.findRequiredViewAsType(source, R.id.maskView, "field 'maskView'", ViewStub.class);
    // The back title is bound for its click only and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onViewClicked'");
    tvTitleBackView = view;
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
    ComLessonLandFragment target = this.target;
    // A second call throws instead of clearing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftTop = null;
    target.ivLeftBottom = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.rvSpecialCheckpointList = null;
    target.scrollImageView = null;
    target.rvBigResList = null;
    target.optionView = null;
    target.hiddenLevelsImageView = null;
    target.maskView = null;

    // The listeners hold the fragment, so they are detached before the stored views are dropped.
    hiddenLevelsView.setOnClickListener(null);
    hiddenLevelsView = null;
    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
  }
}
