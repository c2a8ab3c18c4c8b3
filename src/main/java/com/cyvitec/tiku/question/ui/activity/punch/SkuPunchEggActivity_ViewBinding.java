/*
 * Looks up seven views of SkuPunchEggActivity under a root view, one coin layout and six star
 * images, and stores them in the activity's fields; unbind later nulls them. The one-argument
 * constructor passes the window's decor view as the root to the two-argument constructor, which
 * does every lookup. Unbind clears the stored target first, so a second call throws instead of
 * clearing twice.
 */
package com.cyvitec.tiku.question.ui.activity.punch;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.question.R;

public class SkuPunchEggActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null here marks the bindings as already
   * cleared.
   */
  private SkuPunchEggActivity target;

  @UiThread
  public SkuPunchEggActivity_ViewBinding(SkuPunchEggActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkuPunchEggActivity_ViewBinding(SkuPunchEggActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is absent or the view is not of the
    // requested class, so a layout without any of these seven ids cannot be bound.
    target.rlCoinLayout = Utils.findRequiredViewAsType(source, R.id.rlCoinLayout, "field 'rlCoinLayout'", RelativeLayout.class);
    target.ivStarTop01 = Utils.findRequiredViewAsType(source, R.id.ivStarTop01, "field 'ivStarTop01'", ImageView.class);
    target.ivStarTop02 = Utils.findRequiredViewAsType(source, R.id.ivStarTop02, "field 'ivStarTop02'", ImageView.class);
    target.ivStarTop03 = Utils.findRequiredViewAsType(source, R.id.ivStarTop03, "field 'ivStarTop03'", ImageView.class);
    target.ivStarBottom01 = Utils.findRequiredViewAsType(source, R.id.ivStarBottom01, "field 'ivStarBottom01'", ImageView.class);
    target.ivStarBottom02 = Utils.findRequiredViewAsType(source, R.id.ivStarBottom02, "field 'ivStarBottom02'", ImageView.class);
    target.ivStarBottom03 = Utils.findRequiredViewAsType(source, R.id.ivStarBottom03, "field 'ivStarBottom03'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuPunchEggActivity target = this.target;
    // Guards against a second unbind; the null target from an earlier call is the only sign that
    // it already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released while the activity object lives on.
    target.rlCoinLayout = null;
    target.ivStarTop01 = null;
    target.ivStarTop02 = null;
    target.ivStarTop03 = null;
    target.ivStarBottom01 = null;
    target.ivStarBottom02 = null;
    target.ivStarBottom03 = null;
  }
}
