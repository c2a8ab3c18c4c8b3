/*
 * Attaches JumpSlicesCover's three views from the inflated cover view to its fields and routes
 * clicks on the jump text and back image to onViewClick. unbind reverses every field assignment
 * and listener.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.rn.R;

public class JumpSlicesCover_ViewBinding implements Unbinder {
  private JumpSlicesCover target;

  /**
   * The clicked views are kept here only so unbind can remove their listeners.
   */
  private View tvJumpSlicesView;
  private View backImgView;

  @UiThread
  public JumpSlicesCover_ViewBinding(final JumpSlicesCover target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has a different
    // type.
    target.rlJumpRatio = Utils.findRequiredViewAsType(source, R.id.cover_player_jump_container, "field 'rlJumpRatio'", RelativeLayout.class);

    view = Utils.findRequiredView(source, R.id.tvJumpSlices, "field 'tvJumpSlices' and method 'onViewClick'");
    target.tvJumpSlices = Utils.castView(view, R.id.tvJumpSlices, "field 'tvJumpSlices'", TextView.class);
    tvJumpSlicesView = view;
    // The debounced listener forwards the tap to the cover, which also applies its own fast-click
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }

    });

    view = Utils.findRequiredView(source, R.id.cover_player_jump_img_back, "field 'mBackImg' and method 'onViewClick'");
    target.mBackImg = Utils.castView(view, R.id.cover_player_jump_img_back, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }

    });


  }

  @Override
  @CallSuper
  public void unbind() {
    JumpSlicesCover target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlJumpRatio = null;
    target.tvJumpSlices = null;
    target.mBackImg = null;

    tvJumpSlicesView.setOnClickListener(null);
    tvJumpSlicesView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;

  }
}
