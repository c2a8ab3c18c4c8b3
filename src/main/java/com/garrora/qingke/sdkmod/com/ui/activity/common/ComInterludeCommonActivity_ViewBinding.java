/*
 * Binds the activity's five annotated views by id. It searches from the window's decor view unless
 * another root is given, and casts each view to its field type. `unbind` nulls those fields and
 * the stored target, so a second call throws.
 */
package com.garrora.qingke.sdkmod.com.ui.activity.common;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.textview.StrokeTextView;
import com.garrora.qingke.sdkmod.com.R;

public class ComInterludeCommonActivity_ViewBinding implements Unbinder {
  private ComInterludeCommonActivity target;

  @UiThread
  public ComInterludeCommonActivity_ViewBinding(ComInterludeCommonActivity target) {
    // Uses the whole window as the search root, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComInterludeCommonActivity_ViewBinding(ComInterludeCommonActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails if the id is missing or the view has the wrong type. The
    // quoted field name identifies which binding broke.
    target.cloudContent = Utils.findRequiredViewAsType(source, R.id.cloudContent, "field 'cloudContent'", ConstraintLayout.class);
    target.ivCloudLeft = Utils.findRequiredViewAsType(source, R.id.iv_cloud_left, "field 'ivCloudLeft'", ImageView.class);
    target.ivCloudRight = Utils.findRequiredViewAsType(source, R.id.iv_cloud_right, "field 'ivCloudRight'", ImageView.class);
    target.stvTitle = Utils.findRequiredViewAsType(source, R.id.stv_title, "field 'stvTitle'", StrokeTextView.class);
    target.ivMark = Utils.findRequiredViewAsType(source, R.id.ivMark, "field 'ivMark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComInterludeCommonActivity target = this.target;
    // A null target means `unbind` already ran, so a repeat call is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cloudContent = null;
    target.ivCloudLeft = null;
    target.ivCloudRight = null;
    target.stvTitle = null;
    target.ivMark = null;
  }
}
