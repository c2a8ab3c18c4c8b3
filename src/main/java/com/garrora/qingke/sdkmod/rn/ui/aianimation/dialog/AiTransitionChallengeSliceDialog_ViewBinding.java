/*
 * Connects the dialog's bound fields to views in its layout and routes start-button clicks to its
 * onClick; unbind reverses this. Each lookup throws an exception naming the field when the view is
 * missing from the layout.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.rn.R;

public class AiTransitionChallengeSliceDialog_ViewBinding implements Unbinder {
  private AiTransitionChallengeSliceDialog target;

  private View btnStartView;

  @UiThread
  public AiTransitionChallengeSliceDialog_ViewBinding(AiTransitionChallengeSliceDialog target) {
    // A dialog is given no root view, so its window's decor view is used as the source for
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiTransitionChallengeSliceDialog_ViewBinding(final AiTransitionChallengeSliceDialog target,
      View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", TextView.class);
    btnStartView = view;
    // The debouncing listener filters repeat clicks before onClick, which also applies its own
    // fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.animBg = Utils.findRequiredViewAsType(source, R.id.iv_background_anim, "field 'animBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiTransitionChallengeSliceDialog target = this.target;
    // A second unbind throws instead of doing nothing. The button's listener is removed so the
    // view no longer references the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.btnStart = null;
    target.animBg = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
