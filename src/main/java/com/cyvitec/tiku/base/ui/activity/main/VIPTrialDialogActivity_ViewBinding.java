/*
 * Connects `VIPTrialDialogActivity` to its layout. It looks up the two panels by id and stores
 * them in the activity's fields. It then routes the click listeners of the four buttons to
 * `onViewClicked`. `unbind` reverses both steps and makes the binder unusable.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class VIPTrialDialogActivity_ViewBinding implements Unbinder {
  /**
   * Held so `unbind` can clear the activity's fields; null once unbound.
   */
  private VIPTrialDialogActivity target;

  /**
   * Each clickable view is kept so `unbind` can remove its listener.
   */
  private View ivCloseView;

  private View tvConfirmView;

  private View ivClose2View;

  private View tvConfirm2View;

  @UiThread
  public VIPTrialDialogActivity_ViewBinding(VIPTrialDialogActivity target) {
    // Searches the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPTrialDialogActivity_ViewBinding(final VIPTrialDialogActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a `RelativeLayout`, so a layout change fails
    // at bind time instead of later with a null field.
    target.rlVIPGift = Utils.findRequiredViewAsType(source, R.id.rlVIPGift, "field 'rlVIPGift'", RelativeLayout.class);
    target.rlVIPReceived = Utils.findRequiredViewAsType(source, R.id.rlVIPReceived, "field 'rlVIPReceived'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
    // `DebouncingOnClickListener` ignores clicks arriving right after another, so a double tap
    // cannot send two claim requests; all four buttons share `onViewClicked`, which dispatches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose2, "method 'onViewClicked'");
    ivClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm2, "method 'onViewClicked'");
    tvConfirm2View = view;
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
    VIPTrialDialogActivity target = this.target;
    // A second `unbind` call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlVIPGift = null;
    target.rlVIPReceived = null;

    // Removing the listeners drops their references to the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivClose2View.setOnClickListener(null);
    ivClose2View = null;
    tvConfirm2View.setOnClickListener(null);
    tvConfirm2View = null;
  }
}
