/*
 * Binds AboutWeActivity's four labels by id when constructed and nulls them in unbind; no
 * listeners are attached here, since the activity sets its own click handler in init.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class AboutWeActivity_ViewBinding implements Unbinder {
  private AboutWeActivity target;

  @UiThread
  public AboutWeActivity_ViewBinding(AboutWeActivity target) {
    // Searches the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutWeActivity_ViewBinding(AboutWeActivity target, View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvGuanWanWx = Utils.findRequiredViewAsType(source, R.id.tvGuanWanWx, "field 'tvGuanWanWx'", TextView.class);
    target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.tvWeibo, "field 'tvWeibo'", TextView.class);
    target.tvFilings = Utils.findRequiredViewAsType(source, R.id.tvFilings, "field 'tvFilings'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutWeActivity target = this.target;
    // A second unbind throws here instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvGuanWanWx = null;
    target.tvWeibo = null;
    target.tvFilings = null;
  }
}
