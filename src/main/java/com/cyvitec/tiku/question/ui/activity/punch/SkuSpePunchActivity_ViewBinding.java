/*
 * Looks up the two frame layouts of SkuSpePunchActivity, the state container and the content
 * container, and stores them in its fields; unbind nulls them. The one-argument constructor uses
 * the window's decor view as the root. Unbind clears the stored target first, so a second call
 * throws.
 */
package com.cyvitec.tiku.question.ui.activity.punch;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.question.R;

public class SkuSpePunchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SkuSpePunchActivity target;

  @UiThread
  public SkuSpePunchActivity_ViewBinding(SkuSpePunchActivity target) {
    // Requires the activity's layout to be set, since lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkuSpePunchActivity_ViewBinding(SkuSpePunchActivity target, View source) {
    this.target = target;

    // Throws when either id is missing or is not a FrameLayout.
    target.flPunchStateContainer = Utils.findRequiredViewAsType(source, R.id.flPunchStateContainer, "field 'flPunchStateContainer'", FrameLayout.class);
    target.flPunchContainer = Utils.findRequiredViewAsType(source, R.id.flPunchContainer, "field 'flPunchContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuSpePunchActivity target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPunchStateContainer = null;
    target.flPunchContainer = null;
  }
}
