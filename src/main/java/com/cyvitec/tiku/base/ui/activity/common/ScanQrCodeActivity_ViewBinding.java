/*
 * Butter Knife binding that finds ivLightStatus and tvLightStatus and assigns them to
 * ScanQrCodeActivity's fields. unbind sets them back to null, and a second unbind throws. No
 * listeners are attached, so unbind has nothing else to clear.
 */
package com.cyvitec.tiku.base.ui.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class ScanQrCodeActivity_ViewBinding implements Unbinder {
  private ScanQrCodeActivity target;

  @UiThread
  public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target) {
    // Uses the decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target, View source) {
    this.target = target;

    // Throws when the layout lacks the id, so after a successful bind ivLightStatus stays non-null
    // until unbind.
    target.ivLightStatus = Utils.findRequiredViewAsType(source, R.id.ivLightStatus, "field 'ivLightStatus'", ImageView.class);
    target.tvLightStatus = Utils.findRequiredViewAsType(source, R.id.tvLightStatus, "field 'tvLightStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLightStatus = null;
    target.tvLightStatus = null;
  }
}
