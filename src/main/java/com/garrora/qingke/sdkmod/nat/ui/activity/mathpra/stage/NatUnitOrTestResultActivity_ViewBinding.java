/*
 * Finds the result activity's views by ID under a root view and assigns them to its fields. The
 * confirm and back views get debounced listeners that call onViewClicked. unbind nulls every bound
 * field, detaches both listeners and clears target, so a second call throws IllegalStateException.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.stage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdkmod.nat.R;

public class NatUnitOrTestResultActivity_ViewBinding implements Unbinder {
  private NatUnitOrTestResultActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View viewTvConfirm;

  private View viewTvTitleBack;

  @UiThread
  public NatUnitOrTestResultActivity_ViewBinding(NatUnitOrTestResultActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NatUnitOrTestResultActivity_ViewBinding(final NatUnitOrTestResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when an ID is missing or has the wrong type. Both the portrait and
    // landscape layouts chosen in initContentView must therefore contain each ID used here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvResultView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivSyncResultScore = Utils.findRequiredViewAsType(source, R.id.tvUserScore, "field 'ivSyncResultScore'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tvSpendTime, "field 'tvUseTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onViewClicked'");
    target.tvTitleBack = Utils.castView(view, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    viewTvTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout2.class);
    target.rlQueResultContent = Utils.findRequiredView(source, R.id.rlQueResultContent, "field 'rlQueResultContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NatUnitOrTestResultActivity target = this.target;
    // The null target marks bindings that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvConfirm = null;
    target.ivSyncResultScore = null;
    target.tvUseTime = null;
    target.tvTitleBack = null;
    target.statusLayout = null;
    target.rlQueResultContent = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvTitleBack.setOnClickListener(null);
    viewTvTitleBack = null;
  }
}
