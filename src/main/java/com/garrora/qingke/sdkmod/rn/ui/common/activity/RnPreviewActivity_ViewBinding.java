/*
 * Binds RnPreviewActivity's guideView and ivBack fields by id in a root view, which defaults to
 * the window's decor view. Clicks on ivBack reach onViewClicked through a debouncing listener, and
 * unbind clears both fields and that listener.
 */
package com.garrora.qingke.sdkmod.rn.ui.common.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.rn.R;

public class RnPreviewActivity_ViewBinding implements Unbinder {
  private RnPreviewActivity target;

  private View view7f0b0161;

  @UiThread
  public RnPreviewActivity_ViewBinding(RnPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RnPreviewActivity_ViewBinding(final RnPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups are required, so a layout missing either id makes binding fail.
    target.guideView = Utils.findRequiredViewAsType(source, R.id.guideView, "field 'guideView'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f0b0161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RnPreviewActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideView = null;
    target.ivBack = null;

    // The listener is detached so the view no longer calls back into the activity.
    view7f0b0161.setOnClickListener(null);
    view7f0b0161 = null;
  }
}
