/*
 * Binds SkuSpePunchPreFragment's title text and award list by id. It wires the open and back views
 * to onViewClicked through debounced listeners. unbind may be called once: it clears the
 * fragment's fields and removes both listeners, and a second call throws IllegalStateException.
 */
package com.cyvitec.tiku.question.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.question.R;
import com.cyvitec.tiku.core.customview.StrokeColorTextView;

public class SkuSpePunchPreFragment_ViewBinding implements Unbinder {
  private SkuSpePunchPreFragment target;

  /**
   * Held only so unbind can remove the listener; the fragment keeps no field for either of these
   * two views.
   */
  private View tvOpenPunchActiveActionView;

  private View tvTitleBackView;

  @UiThread
  public SkuSpePunchPreFragment_ViewBinding(final SkuSpePunchPreFragment target, View source) {
    this.target = target;

    View view;
    target.tvPreTitle1 = Utils.findRequiredViewAsType(source, R.id.tvPreTitle_1, "field 'tvPreTitle1'", StrokeColorTextView.class);
    target.rvPunchActiveGiftList = Utils.findRequiredViewAsType(source, R.id.rvPunchActiveGiftList, "field 'rvPunchActiveGiftList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvOpenPunchActiveAction, "method 'onViewClicked'");
    tvOpenPunchActiveActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    SkuSpePunchPreFragment target = this.target;
    // target is nulled just below, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPreTitle1 = null;
    target.rvPunchActiveGiftList = null;

    // Removing the listeners releases the anonymous classes that capture target.
    tvOpenPunchActiveActionView.setOnClickListener(null);
    tvOpenPunchActiveActionView = null;
    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
  }
}
