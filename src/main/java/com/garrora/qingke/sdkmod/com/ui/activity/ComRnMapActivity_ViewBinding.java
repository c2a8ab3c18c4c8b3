/*
 * Binds the map activity's six view fields from its layout and routes the title back button to
 * onViewClicked. Views are looked up by id from the given root and cast to their field types.
 * unbind nulls those fields, detaches the back button's listener, and may run only once.
 */
package com.garrora.qingke.sdkmod.com.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkbase.wdt.recycler.RecyclerViewListener;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.widget.MapButtonList;

public class ComRnMapActivity_ViewBinding implements Unbinder {
  private ComRnMapActivity target;

  private View tvTitleBackView;

  @UiThread
  public ComRnMapActivity_ViewBinding(ComRnMapActivity target) {
    // Searches the whole window, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComRnMapActivity_ViewBinding(final ComRnMapActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerViewListener.class);
    target.ellLayout = Utils.findRequiredViewAsType(source, R.id.ellLayout, "field 'ellLayout'", MapButtonList.class);
    target.ivSale = Utils.findRequiredViewAsType(source, R.id.iv_sale, "field 'ivSale'", ImageView.class);
    target.containLayout = Utils.findRequiredViewAsType(source, R.id.flMapBottom, "field 'containLayout'", FrameLayout.class);
    target.lvTraining = Utils.findRequiredViewAsType(source, R.id.bt_training, "field 'lvTraining'", LottieAnimationView.class);
    target.llStatusContent = Utils.findRequiredViewAsType(source, R.id.llStatusContent, "field 'llStatusContent'", LinearLayout.class);
    // The back button has no field on the activity, so this raw view is kept only to detach its
    // listener later.
    View view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onViewClicked'");
    tvTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComRnMapActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ellLayout = null;
    target.ivSale = null;
    target.containLayout = null;
    target.lvTraining = null;
    target.llStatusContent = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
  }
}
