/*
 * Wires the medal screen's background, animation layer, title, medal image, three star images and
 * next button into the matching RnMedalDetailActivity fields. Taps on the button are sent to
 * onClick. The one-argument constructor searches the window's decor view, so the content view must
 * already be set. Any missing id or wrong view type throws, and the message names the field.
 * unbind clears every field once and detaches the button listener. A second unbind call throws.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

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

public class RnMedalDetailActivity_ViewBinding implements Unbinder {
  private RnMedalDetailActivity target;

  /**
   * Keeps the next button so that unbind can remove its click listener.
   */
  private View view7f0b0065;

  @UiThread
  public RnMedalDetailActivity_ViewBinding(RnMedalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RnMedalDetailActivity_ViewBinding(final RnMedalDetailActivity target, View source) {
    this.target = target;

    View view;
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.mIvBackgroundAnim = Utils.findRequiredViewAsType(source, R.id.iv_background_anim, "field 'mIvBackgroundAnim'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // One lookup fills both the tvNext field and the click target, which is why the message names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.btnNext, "field 'tvNext'", Button.class);
    view7f0b0065 = view;
    // The debouncing listener suppresses rapid repeated taps before they reach onClick, which
    // applies its own double-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgMedal = Utils.findRequiredViewAsType(source, R.id.imgMedal, "field 'imgMedal'", ImageView.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'star3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RnMedalDetailActivity target = this.target;
    // The target is cleared before the fields, so a repeated call fails here and does not touch
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.mIvBackgroundAnim = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.imgMedal = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;

    // Without this, the button's listener would keep a reference to the activity after unbind.
    view7f0b0065.setOnClickListener(null);
    view7f0b0065 = null;
  }
}
