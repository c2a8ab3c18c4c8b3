/*
 * Generated ButterKnife binder for the prompt dialog. It looks up each bound view in the source
 * view and assigns it to the dialog's fields. Clicks on the action button and the close icon are
 * routed to onViewClicked through debouncing listeners. unbind nulls the fields, removes those
 * listeners and can run only once.
 */
package com.cyvitec.tiku.question.ui.pop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.core.customview.round.RoundTextView;
import com.cyvitec.tiku.question.R;

public class PunchCommonPromptDialog_ViewBinding implements Unbinder {
  /**
   * This reference is held until unbind; null marks the bindings as cleared.
   */
  private PunchCommonPromptDialog target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0b017f;

  private View view7f0b03c9;

  @UiThread
  public PunchCommonPromptDialog_ViewBinding(PunchCommonPromptDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the given description when the id is missing or the view has a
    // different type.
    target.tvPunchPromptTitle = Utils.findRequiredViewAsType(source, R.id.tvPunchPromptTitle, "field 'tvPunchPromptTitle'", AppCompatTextView.class);
    target.tvPunchPromptDesc = Utils.findRequiredViewAsType(source, R.id.tvPunchPromptDesc, "field 'tvPunchPromptDesc'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvPunchPromptAction, "field 'tvPunchPromptAction' and method 'onViewClicked'");
    target.tvPunchPromptAction = Utils.castView(view, R.id.tvPunchPromptAction, "field 'tvPunchPromptAction'", RoundTextView.class);
    view7f0b03c9 = view;
    // DebouncingOnClickListener ignores further clicks until the current one is released, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPunchPromptClose, "field 'ivPunchPromptClose' and method 'onViewClicked'");
    target.ivPunchPromptClose = Utils.castView(view, R.id.ivPunchPromptClose, "field 'ivPunchPromptClose'", AppCompatImageView.class);
    view7f0b017f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.consPunchPromptContainer = Utils.findRequiredViewAsType(source, R.id.consPunchPromptContainer, "field 'consPunchPromptContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchCommonPromptDialog target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPunchPromptTitle = null;
    target.tvPunchPromptDesc = null;
    target.tvPunchPromptAction = null;
    target.ivPunchPromptClose = null;
    target.consPunchPromptContainer = null;

    // Clearing the listeners stops the views from keeping the dialog reachable after unbinding.
    view7f0b03c9.setOnClickListener(null);
    view7f0b03c9 = null;
    view7f0b017f.setOnClickListener(null);
    view7f0b017f = null;
  }
}
