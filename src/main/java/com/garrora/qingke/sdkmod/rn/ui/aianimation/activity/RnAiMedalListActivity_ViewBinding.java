/*
 * Binds RnAiMedalListActivity's title and medal-detail views onto its fields and sends clicks on
 * the back button and the shadow background to its onClick. Each lookup fails at once if a
 * required id is missing or has the wrong type. unbind nulls the six fields and removes both click
 * listeners; calling it a second time throws.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.rn.R;

public class RnAiMedalListActivity_ViewBinding implements Unbinder {
  private RnAiMedalListActivity target;

  /**
   * Keeps the back button so unbind can remove its listener; the activity has no field for this
   * view.
   */
  private View view7f0b01e3;

  /**
   * Keeps the shadow background for the same reason as the back button.
   */
  private View view7f0b0055;

  @UiThread
  public RnAiMedalListActivity_ViewBinding(RnAiMedalListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RnAiMedalListActivity_ViewBinding(final RnAiMedalListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.groupMedalDetail = Utils.findRequiredViewAsType(source, R.id.groupMedalDetail, "field 'groupMedalDetail'", Group.class);
    target.imgMedal = Utils.findRequiredViewAsType(source, R.id.imgMedal, "field 'imgMedal'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvHaveTotal = Utils.findRequiredViewAsType(source, R.id.tvHaveTotal, "field 'tvHaveTotal'", TextView.class);
    // Both listeners call the same onClick, which tells the back button and the shadow apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0b01e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bgShadow, "method 'onClick'");
    view7f0b0055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RnAiMedalListActivity target = this.target;
    // Fails on a second unbind instead of touching the already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.groupMedalDetail = null;
    target.imgMedal = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvHaveTotal = null;

    // The listeners are removed through the kept views because the activity's fields no longer
    // refer to these views.
    view7f0b01e3.setOnClickListener(null);
    view7f0b01e3 = null;
    view7f0b0055.setOnClickListener(null);
    view7f0b0055 = null;
  }
}
