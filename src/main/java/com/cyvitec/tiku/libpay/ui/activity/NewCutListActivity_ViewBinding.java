/*
 * Sets NewCutListActivity's title text and close icon fields from its layout, and clears them on
 * unbind. Both views are required, so once binding has run, init can use them without null checks.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.libpay.R;

public class NewCutListActivity_ViewBinding implements Unbinder {
  private NewCutListActivity target;

  @UiThread
  public NewCutListActivity_ViewBinding(NewCutListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCutListActivity_ViewBinding(NewCutListActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view is not of the given
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCutListActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on the views of its old layout.
    target.tvTitle = null;
    target.imageClose = null;
  }
}
