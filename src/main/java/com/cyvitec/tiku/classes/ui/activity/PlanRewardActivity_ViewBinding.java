/*
 * Binds PlanRewardActivity's notice and reward views by id and routes clicks on the close icon and
 * the confirm button to the activity's onClick. unbind nulls the activity's view fields and
 * removes both click listeners, and throws IllegalStateException if it is called twice.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;

public class PlanRewardActivity_ViewBinding implements Unbinder {
  private PlanRewardActivity target;

  /**
   * The two clicking views are kept only here, because the activity has no fields for them, so
   * that unbind can remove their listeners.
   */
  private View view2131427752;

  private View view2131428636;

  @UiThread
  public PlanRewardActivity_ViewBinding(PlanRewardActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanRewardActivity_ViewBinding(final PlanRewardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails, instead of returning null, if its id is missing or its type does not
    // match.
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.llReward01 = Utils.findRequiredViewAsType(source, R.id.ll_reward_01, "field 'llReward01'", LinearLayout.class);
    target.ivReward01 = Utils.findRequiredViewAsType(source, R.id.iv_reward_01, "field 'ivReward01'", ImageView.class);
    target.tvReward01 = Utils.findRequiredViewAsType(source, R.id.tv_reward_01, "field 'tvReward01'", TextView.class);
    target.llReward02 = Utils.findRequiredViewAsType(source, R.id.ll_reward_02, "field 'llReward02'", LinearLayout.class);
    target.ivReward02 = Utils.findRequiredViewAsType(source, R.id.iv_reward_02, "field 'ivReward02'", ImageView.class);
    target.tvReward02 = Utils.findRequiredViewAsType(source, R.id.tv_reward_02, "field 'tvReward02'", TextView.class);
    // These views are bound only for the click method, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131427752 = view;
    // Repeated clicks are ignored until the pending one runs, so a quick double tap calls
    // onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view2131428636 = view;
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
    PlanRewardActivity target = this.target;
    // A second unbind is rejected here, before the nulled view fields could be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_notice = null;
    target.llReward01 = null;
    target.ivReward01 = null;
    target.tvReward01 = null;
    target.llReward02 = null;
    target.ivReward02 = null;
    target.tvReward02 = null;

    // Removing the listeners drops their reference to the activity held through target.
    view2131427752.setOnClickListener(null);
    view2131427752 = null;
    view2131428636.setOnClickListener(null);
    view2131428636 = null;
  }
}
