/*
 * Finds the turntable and flipper views under the activity's window and stores them in its fields;
 * unbind nulls those fields, and only once. The one-argument constructor must run after the
 * content view is set, since a missing view makes the lookup fail.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.customview.QkViewFlipper;
import com.cyvitec.tiku.classes.customview.TurntableView;

public class TurnTableActivity_ViewBinding implements Unbinder {
  private TurnTableActivity target;

  @UiThread
  public TurnTableActivity_ViewBinding(TurnTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurnTableActivity_ViewBinding(TurnTableActivity target, View source) {
    this.target = target;

    target.mTurntableView = Utils.findRequiredViewAsType(source, R.id.turntableView, "field 'mTurntableView'", TurntableView.class);
    target.filpper = Utils.findRequiredViewAsType(source, R.id.filpper, "field 'filpper'", QkViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnTableActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTurntableView = null;
    target.filpper = null;
  }
}
