/*
 * Assigns ten view fields of StudyCoinGetActivity from the given root by id and nulls them again
 * on unbind. The one-argument constructor uses the window's decor view as the root. Each lookup
 * uses findRequiredViewAsType, which throws if the id is missing or the view has another type. The
 * description strings name the field in that error.
 */
package com.cyvitec.tiku.base.ui.activity.studycoin.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class StudyCoinGetActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what makes unbind work only once.
   */
  private StudyCoinGetActivity target;

  @UiThread
  public StudyCoinGetActivity_ViewBinding(StudyCoinGetActivity target) {
    // The decor view holds the content only after the layout is set, so binding must come after
    // that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyCoinGetActivity_ViewBinding(StudyCoinGetActivity target, View source) {
    this.target = target;

    target.rlCoinLayout = Utils.findRequiredViewAsType(source, R.id.rl_coin_layout, "field 'rlCoinLayout'", RelativeLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
    target.rlStar = Utils.findRequiredViewAsType(source, R.id.rlStar, "field 'rlStar'", RelativeLayout.class);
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
    StudyCoinGetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected while the activity object lives on.
    target.rlCoinLayout = null;
    target.ivClose = null;
    target.ivLight = null;
    target.rlStar = null;
    target.ivStarTop01 = null;
    target.ivStarTop02 = null;
    target.ivStarTop03 = null;
    target.ivStarBottom01 = null;
    target.ivStarBottom02 = null;
    target.ivStarBottom03 = null;
  }
}
