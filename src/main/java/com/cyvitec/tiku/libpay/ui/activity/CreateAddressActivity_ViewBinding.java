/*
 * Binds CreateAddressActivity's views and click handlers to the activity's fields, and undoes that
 * in unbind. The constructor looks up each required view by id. It keeps the three clickable views
 * in fields so their listeners can be cleared later, and routes their clicks to the activity's
 * onClick. unbind sets the activity's view fields to null and detaches those listeners.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.libpay.R;

public class CreateAddressActivity_ViewBinding implements Unbinder {
  private CreateAddressActivity target;

  private View view2131428310;

  private View view2131428391;

  private View view2131428440;

  @UiThread
  public CreateAddressActivity_ViewBinding(CreateAddressActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAddressActivity_ViewBinding(final CreateAddressActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is not found or the view has a different type.
    target.et_recipient = Utils.findRequiredViewAsType(source, R.id.et_recipient, "field 'et_recipient'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClick'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    view2131428310 = view;
    // Debouncing listeners drop a click that follows another too closely, in addition to the
    // activity's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_addr_detail = Utils.findRequiredViewAsType(source, R.id.et_addr_detail, "field 'et_addr_detail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save_use, "method 'onClick'");
    view2131428391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewEmpty, "method 'onClick'");
    view2131428440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAddressActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_recipient = null;
    target.et_phone = null;
    target.tv_area = null;
    target.et_addr_detail = null;

    view2131428310.setOnClickListener(null);
    view2131428310 = null;
    view2131428391.setOnClickListener(null);
    view2131428391 = null;
    view2131428440.setOnClickListener(null);
    view2131428440 = null;
  }
}
