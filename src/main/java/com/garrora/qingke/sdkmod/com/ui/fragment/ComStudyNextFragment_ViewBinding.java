/*
 * Binds ComStudyNextFragment's five view fields from the inflated layout and routes clicks on both
 * button views to its onViewClick. The constructor looks up each required view by id and type,
 * keeping the two clickable views in fields so unbind can detach their listeners. unbind nulls the
 * fragment's fields and those listeners, and works only once.
 */
package com.garrora.qingke.sdkmod.com.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.com.R;

public class ComStudyNextFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where it also serves as the marker that the bindings were already
   * cleared.
   */
  private ComStudyNextFragment target;

  private View view2131428234;

  private View view2131428235;

  @UiThread
  public ComStudyNextFragment_ViewBinding(final ComStudyNextFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw an exception naming the field when the id is absent
    // from the layout or the view has the wrong type.
    target.ivHalo = Utils.findRequiredViewAsType(source, R.id.iv_halo, "field 'ivHalo'", ImageView.class);
    target.ivPanda = Utils.findRequiredViewAsType(source, R.id.iv_panda, "field 'ivPanda'", ImageView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_left, "field 'tvBtnLeft' and method 'onViewClick'");
    target.tvBtnLeft = Utils.castView(view, R.id.tv_btn_left, "field 'tvBtnLeft'", TextView.class);
    view2131428234 = view;
    // ButterKnife's debouncing listener swallows a click that arrives right after another, so a
    // quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_right, "field 'tvBtnRight' and method 'onViewClick'");
    target.tvBtnRight = Utils.castView(view, R.id.tv_btn_right, "field 'tvBtnRight'", TextView.class);
    view2131428235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComStudyNextFragment target = this.target;
    // A second call to unbind fails here instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHalo = null;
    target.ivPanda = null;
    target.tvCountdown = null;
    target.tvBtnLeft = null;
    target.tvBtnRight = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // click handlers.
    view2131428234.setOnClickListener(null);
    view2131428234 = null;
    view2131428235.setOnClickListener(null);
    view2131428235 = null;
  }
}
