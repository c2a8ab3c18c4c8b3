/*
 * Binds the workbench's top image and greeting text into the activity's fields and sends clicks on
 * the customer-service view to onViewClick. A lookup fails at once if a required id is absent or
 * has the wrong type. unbind nulls the fields, detaches the listener and may run only once.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.new_classes.R;

public class WorkbenchActivity_ViewBinding implements Unbinder {
  private WorkbenchActivity target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View ivCustomerServiceView;

  @UiThread
  public WorkbenchActivity_ViewBinding(WorkbenchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkbenchActivity_ViewBinding(final WorkbenchActivity target, View source) {
    this.target = target;

    View view;
    target.topImageView = Utils.findRequiredViewAsType(source, R.id.topBgImage, "field 'topImageView'", ImageView.class);
    target.greetText = Utils.findRequiredViewAsType(source, R.id.greetText, "field 'greetText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCustomerService, "method 'onViewClick'");
    ivCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Repeat taps that arrive before the listener re-enables itself are dropped, so
        // onViewClick sees a single tap.
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkbenchActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topImageView = null;
    target.greetText = null;

    ivCustomerServiceView.setOnClickListener(null);
    ivCustomerServiceView = null;
  }
}
