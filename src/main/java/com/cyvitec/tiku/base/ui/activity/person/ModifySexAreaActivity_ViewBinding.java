/*
 * Binds the activity's wheel and layout fields to views found under a root view, and routes taps
 * on the cancel and complete views to onClick through debouncing listeners. The one-argument
 * constructor searches the window's decor view. unbind reverses the binding: it clears the fields
 * and listeners, and throws IllegalStateException if called a second time, because target is
 * nulled on the first call.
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

public class ModifySexAreaActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  private ModifySexAreaActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View tvCancelView;

  private View tvCompleteView;

  @UiThread
  public ModifySexAreaActivity_ViewBinding(ModifySexAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifySexAreaActivity_ViewBinding(final ModifySexAreaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view is missing or of another type, naming the field in
    // the message.
    target.sexWheelView = Utils.findRequiredViewAsType(source, R.id.sexWheelView, "field 'sexWheelView'", WheelView.class);
    target.wvProvince = Utils.findRequiredViewAsType(source, R.id.wvProvince, "field 'wvProvince'", WheelView.class);
    target.wvCity = Utils.findRequiredViewAsType(source, R.id.wvCity, "field 'wvCity'", WheelView.class);
    target.wvDistrict = Utils.findRequiredViewAsType(source, R.id.wvDistrict, "field 'wvDistrict'", WheelView.class);
    target.llSexAreaContent = Utils.findRequiredViewAsType(source, R.id.llSexAreaContent, "field 'llSexAreaContent'", LinearLayout.class);
    target.llAreaContent = Utils.findRequiredViewAsType(source, R.id.llAreaContent, "field 'llAreaContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not run onClick twice.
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
    ModifySexAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sexWheelView = null;
    target.wvProvince = null;
    target.wvCity = null;
    target.wvDistrict = null;
    target.llSexAreaContent = null;
    target.llAreaContent = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
