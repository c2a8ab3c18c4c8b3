/*
 * Binds the reward fragment's three view fields from the inflated layout and clears them on
 * unbind. The constructor fails if any of the three ids is missing or has the wrong view type, and
 * the error names the field.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.customview.StepProgressView;

public class CampStudyProgressRewardFragment_ViewBinding implements Unbinder {
  private CampStudyProgressRewardFragment target;

  @UiThread
  public CampStudyProgressRewardFragment_ViewBinding(CampStudyProgressRewardFragment target,
      View source) {
    this.target = target;

    target.ivPlanComplete = Utils.findRequiredViewAsType(source, R.id.iv_plan_complete, "field 'ivPlanComplete'", ImageView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.stepProgressView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepProgressView'", StepProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampStudyProgressRewardFragment target = this.target;
    // unbind may run only once. The target reference is nulled first, so a second call throws
    // instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlanComplete = null;
    target.tvLastTime = null;
    target.stepProgressView = null;
  }
}
