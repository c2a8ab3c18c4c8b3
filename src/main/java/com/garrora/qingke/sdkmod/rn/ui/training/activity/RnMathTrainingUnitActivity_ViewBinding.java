/*
 * Binds the activity's views from a root view. The close button, the grid list, the cover
 * animation and the cover background are found by id and stored in the activity's fields. Clicks
 * on the close button go to the activity's onClick through a debouncing listener. The one-argument
 * constructor uses the window's decor view as the root, and unbind clears these fields and the
 * listener.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkmod.rn.R;

public class RnMathTrainingUnitActivity_ViewBinding implements Unbinder {
  private RnMathTrainingUnitActivity target;

  private View viewIvClose;

  @UiThread
  public RnMathTrainingUnitActivity_ViewBinding(RnMathTrainingUnitActivity target) {
    // Searching the decor view covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RnMathTrainingUnitActivity_ViewBinding(final RnMathTrainingUnitActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source, naming both the field and the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_close, "field 'ivBack'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lvCover = Utils.findRequiredViewAsType(source, R.id.lv_cover, "field 'lvCover'", LottieAnimationView.class);
    target.coverBg = Utils.findRequiredView(source, R.id.rl_cover, "field 'coverBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RnMathTrainingUnitActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerView = null;
    target.lvCover = null;
    target.coverBg = null;

    // Detaches the click listener, so the button no longer calls back into the released activity.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
