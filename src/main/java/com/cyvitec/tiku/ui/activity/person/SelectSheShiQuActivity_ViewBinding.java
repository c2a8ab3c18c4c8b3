/*
 * Finds the three wheel views and the content layout of SelectSheShiQuActivity by id, assigns them
 * to its fields, and routes clicks on the cancel and complete views to its onClick, extending the
 * base activity binding. unbind clears those fields and removes both click listeners.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.wheelview.WheelView;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class SelectSheShiQuActivity_ViewBinding<T extends SelectSheShiQuActivity> extends BaseActivity_ViewBinding<T> {
  private View cancelView;

  private View completeView;

  public SelectSheShiQuActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.wvSheng = Utils.findRequiredViewAsType(source, R.id.wvSheng, "field 'wvSheng'", WheelView.class);
    target.wvShi = Utils.findRequiredViewAsType(source, R.id.wvShi, "field 'wvShi'", WheelView.class);
    target.wvQu = Utils.findRequiredViewAsType(source, R.id.wvQu, "field 'wvQu'", WheelView.class);
    target.llShengShiQuContent = Utils.findRequiredViewAsType(source, R.id.llShengShiQuContent, "field 'llShengShiQuContent'", LinearLayout.class);
    View view;
    // Cancel and complete are bound only for their clicks, not as fields, so only the views
    // holding their listeners are kept here.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComplete, "method 'onClick'");
    completeView = view;
    // Debouncing stops a fast second tap on complete from running onClick again before the first
    // dispatch has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the target available for clearing after super.unbind() has run.
    T target = this.target;
    super.unbind();

    target.wvSheng = null;
    target.wvShi = null;
    target.wvQu = null;
    target.llShengShiQuContent = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
