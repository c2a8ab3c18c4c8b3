/*
 * Binds AiReviewDialog's title, background, three star images and next button from its layout.
 * Next-button clicks go through a debouncing listener to the dialog's onClick. unbind clears each
 * bound field and detaches the click listener, and it is allowed only once.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.rn.R;

public class AiReviewDialog_ViewBinding implements Unbinder {
  private AiReviewDialog target;

  private View btnNextView;

  @UiThread
  public AiReviewDialog_ViewBinding(AiReviewDialog target) {
    // Looks views up under the decor view of the dialog's window, so the window must already
    // exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiReviewDialog_ViewBinding(final AiReviewDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // that lacks one of these views fails at bind time rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mIvBackgroundAnim = Utils.findRequiredViewAsType(source, R.id.iv_background_anim, "field 'mIvBackgroundAnim'", ImageView.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'star3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    // Kept so that unbind can remove the click listener after the dialog's field is cleared.
    btnNextView = view;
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
    AiReviewDialog target = this.target;
    // target is set to null right after this check, so any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mIvBackgroundAnim = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
