/*
 * Connects RnPractiseResultActivity's annotated view fields to the views with matching ids and
 * sends taps on the next button to the activity's onViewClicked. Construction does all lookups at
 * once, and findRequired lookups stop with an error if an id is missing or has the wrong type.
 * unbind undoes the work: it nulls every bound field and detaches the click listener, and it may
 * run only once per binding.
 */
package com.garrora.qingke.sdkmod.rn.ui.pract.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.customview.MatchCircleProgressBar;

public class RnPractiseResultActivity_ViewBinding implements Unbinder {
  private RnPractiseResultActivity target;

  private View tvNextBtnView;

  @UiThread
  public RnPractiseResultActivity_ViewBinding(RnPractiseResultActivity target) {
    // With no root given, the activity window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RnPractiseResultActivity_ViewBinding(final RnPractiseResultActivity target, View source) {
    this.target = target;

    target.tvTitleBack = Utils.findRequiredViewAsType(source, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvNextBtn, "field 'tvNextBtn' and method 'onViewClicked'");
    target.tvNextBtn = Utils.castView(view, R.id.tvNextBtn, "field 'tvNextBtn'", TextView.class);
    // Kept so unbind can remove the click listener after the activity's field has been cleared.
    tvNextBtnView = view;
    // The debouncing listener ignores a second tap that comes in before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.tvFlowerNum = Utils.findRequiredViewAsType(source, R.id.tvFlowerNum, "field 'tvFlowerNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circleProgressBar, "field 'circleProgressBar'", MatchCircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RnPractiseResultActivity target = this.target;
    // A second unbind call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleBack = null;
    target.tvNextBtn = null;
    target.tvProgress = null;
    target.tvFlowerNum = null;
    target.recyclerView = null;
    target.circleProgressBar = null;

    tvNextBtnView.setOnClickListener(null);
    tvNextBtnView = null;
  }
}
