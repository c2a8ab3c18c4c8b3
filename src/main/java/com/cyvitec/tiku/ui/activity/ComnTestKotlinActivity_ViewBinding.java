package com.cyvitec.tiku.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

/**
 * ButterKnife binding for ComnTestKotlinActivity; clicks on btnTest1 go to viewClick.
 */
public final class ComnTestKotlinActivity_ViewBinding implements Unbinder {
  private ComnTestKotlinActivity target;

  private View view2131427459;

  @UiThread
  public ComnTestKotlinActivity_ViewBinding(ComnTestKotlinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComnTestKotlinActivity_ViewBinding(final ComnTestKotlinActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks btnTest1; the quoted text names the method in that error.
    view = Utils.findRequiredView(source, R.id.btnTest1, "method 'viewClick'");
    view2131427459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; clearing the listener stops the view from referencing the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131427459.setOnClickListener(null);
    view2131427459 = null;
  }
}
