/*
 * Connects `CropAvatarActivity` to its layout. The constructor looks up the title container and
 * the clip layout by id and stores them in the activity's fields. Clicks on the two title actions
 * are routed to `target.onClick` through debouncing listeners. `unbind` clears the fields and
 * listeners and may be called only once.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.customview.clip.ClipImageLayout;

public class CropAvatarActivity_ViewBinding implements Unbinder {
  private CropAvatarActivity target;

  /**
   * Kept so `unbind` can remove the listener from the right title action.
   */
  private View tvTitleRightView;

  /**
   * Kept so `unbind` can remove the listener from the back action.
   */
  private View tvTitleBackView;

  @UiThread
  public CropAvatarActivity_ViewBinding(CropAvatarActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropAvatarActivity_ViewBinding(final CropAvatarActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails if the id is absent from the layout or the view is not of the
    // given type.
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.clipImageLayout = Utils.findRequiredViewAsType(source, R.id.clipImageLayout, "field 'clipImageLayout'", ClipImageLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClick'");
    tvTitleRightView = view;
    // Both listeners forward the clicked view, which `onClick` inspects by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    tvTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CropAvatarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears `target` first, so a second `unbind` throws instead of touching already-nulled
    // fields.
    this.target = null;

    target.rlCommonTitle = null;
    target.clipImageLayout = null;

    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
  }
}
