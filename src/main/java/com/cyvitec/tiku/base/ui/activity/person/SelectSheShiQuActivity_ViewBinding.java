/*
 * Connects SelectSheShiQuActivity's view fields and its click handler to the inflated layout. The
 * constructor looks up the three wheels and the content layout by id, and fails if a view is
 * missing or has the wrong type. It routes clicks on tvCancel and tvComplete to target.onClick
 * through a DebouncingOnClickListener. unbind reverses all of this: it nulls the fields, removes
 * both listeners and clears target, so a second call throws IllegalStateException.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.wheelview.WheelView;

public class SelectSheShiQuActivity_ViewBinding implements Unbinder {
  private SelectSheShiQuActivity target;

  /**
   * Kept only so that unbind can detach the listener; the activity has no field for these buttons.
   */
  private View tvCancelView;

  private View tvCompleteView;

  @UiThread
  public SelectSheShiQuActivity_ViewBinding(SelectSheShiQuActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSheShiQuActivity_ViewBinding(final SelectSheShiQuActivity target, View source) {
    this.target = target;

    View view;
    target.wvSheng = Utils.findRequiredViewAsType(source, R.id.wvSheng, "field 'wvSheng'", WheelView.class);
    target.wvShi = Utils.findRequiredViewAsType(source, R.id.wvShi, "field 'wvShi'", WheelView.class);
    target.wvQu = Utils.findRequiredViewAsType(source, R.id.wvQu, "field 'wvQu'", WheelView.class);
    target.llShengShiQuContent = Utils.findRequiredViewAsType(source, R.id.llShengShiQuContent, "field 'llShengShiQuContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComplete, "method 'onClick'");
    tvCompleteView = view;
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
    SelectSheShiQuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above instead of touching
    // views that are already released.
    this.target = null;

    target.wvSheng = null;
    target.wvShi = null;
    target.wvQu = null;
    target.llShengShiQuContent = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
