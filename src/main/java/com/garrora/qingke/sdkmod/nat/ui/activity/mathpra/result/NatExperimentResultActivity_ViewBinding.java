/*
 * Binds the experiment result activity's list, status layout and content container by id, and
 * sends taps on the title's right view to onViewClicked. unbind() clears those fields, removes the
 * listener and drops the activity; a second call throws.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.result;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdkmod.nat.R;

public class NatExperimentResultActivity_ViewBinding implements Unbinder {
  private NatExperimentResultActivity target;

  private View tvTitleRightView;

  @UiThread
  public NatExperimentResultActivity_ViewBinding(NatExperimentResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NatExperimentResultActivity_ViewBinding(final NatExperimentResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout2.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    // This view is bound only for its click, so the activity has no field for it, but it must
    // still exist in the layout.
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onViewClicked'");
    tvTitleRightView = view;
    // Debounced, so a rapid second tap that arrives while the first is still being handled does
    // not reach onViewClicked.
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
    NatExperimentResultActivity target = this.target;
    // A null target means unbind() already ran, so it fails instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.statusLayout = null;
    target.rlContent = null;

    // The listener is removed so the view no longer calls into the released activity.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
