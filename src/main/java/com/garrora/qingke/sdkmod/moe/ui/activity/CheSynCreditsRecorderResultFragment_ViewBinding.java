/*
 * Fills the fragment's view fields from an inflated layout in the constructor and nulls them again
 * in unbind. The target reference doubles as a bound flag: unbind clears it first, so a second
 * unbind call throws instead of silently doing nothing.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.LightSpotView;
import com.garrora.qingke.sdkmod.moe.R;

/**
 * Binds the root, the five flowers with their shadows and the light spots from the given view,
 * and clears them on unbind.
 */
public class CheSynCreditsRecorderResultFragment_ViewBinding implements Unbinder {
  private CheSynCreditsRecorderResultFragment target;

  @UiThread
  public CheSynCreditsRecorderResultFragment_ViewBinding(CheSynCreditsRecorderResultFragment target,
      View source) {
    // Kept so unbind can find the fields to clear; source is used only during this constructor.
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type.
    target.clRoot = Utils.findRequiredView(source, R.id.cl_root, "field 'clRoot'");
    target.ivFlowerFirst = Utils.findRequiredViewAsType(source, R.id.iv_flower_first, "field 'ivFlowerFirst'", ImageView.class);
    target.ivFlowerSecond = Utils.findRequiredViewAsType(source, R.id.iv_flower_second, "field 'ivFlowerSecond'", ImageView.class);
    target.ivFlowerThird = Utils.findRequiredViewAsType(source, R.id.iv_flower_third, "field 'ivFlowerThird'", ImageView.class);
    target.ivFlowerFourth = Utils.findRequiredViewAsType(source, R.id.iv_flower_fourth, "field 'ivFlowerFourth'", ImageView.class);
    // The light spot is a custom view type, checked the same way as the image views.
    target.lightSpotView = Utils.findRequiredViewAsType(source, R.id.light_spot_view, "field 'lightSpotView'", LightSpotView.class);
    target.ivFlowerFifth = Utils.findRequiredViewAsType(source, R.id.iv_flower_fifth, "field 'ivFlowerFifth'", ImageView.class);
    target.ivFlowerFirstShadow = Utils.findRequiredViewAsType(source, R.id.iv_flower_first_shadow, "field 'ivFlowerFirstShadow'", ImageView.class);
    target.ivFlowerSecondShadow = Utils.findRequiredViewAsType(source, R.id.iv_flower_second_shadow, "field 'ivFlowerSecondShadow'", ImageView.class);
    target.ivFlowerThirdShadow = Utils.findRequiredViewAsType(source, R.id.iv_flower_third_shadow, "field 'ivFlowerThirdShadow'", ImageView.class);
    target.ivFlowerFourthShadow = Utils.findRequiredViewAsType(source, R.id.iv_flower_fourth_shadow, "field 'ivFlowerFourthShadow'", ImageView.class);
    // All twelve fields are set before the constructor returns.
    target.ivFlowerFifthShadow = Utils.findRequiredViewAsType(source, R.id.iv_flower_fifth_shadow, "field 'ivFlowerFifthShadow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the nulling below still reaches the
    // fragment.
    CheSynCreditsRecorderResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the fragment no longer keeps the old views reachable
    // after unbind.
    target.clRoot = null;
    target.ivFlowerFirst = null;
    target.ivFlowerSecond = null;
    target.ivFlowerThird = null;
    target.ivFlowerFourth = null;
    target.lightSpotView = null;
    target.ivFlowerFifth = null;
    target.ivFlowerFirstShadow = null;
    target.ivFlowerSecondShadow = null;
    target.ivFlowerThirdShadow = null;
    target.ivFlowerFourthShadow = null;
    target.ivFlowerFifthShadow = null;
  }
}
