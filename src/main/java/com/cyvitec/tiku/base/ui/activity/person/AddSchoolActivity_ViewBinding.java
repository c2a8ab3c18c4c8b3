/*
 * Binds AddSchoolActivity's title bar, location label and name field by id and routes clicks on
 * the location label, back button and save button to the activity's single onClick, which tells
 * them apart by view id. A reference to each clicked view is kept so that unbind, after nulling
 * the fields, can detach every listener.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class AddSchoolActivity_ViewBinding implements Unbinder {
  private AddSchoolActivity target;

  private View view2131428728;

  private View view2131428950;

  private View view2131427455;

  @UiThread
  public AddSchoolActivity_ViewBinding(AddSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSchoolActivity_ViewBinding(final AddSchoolActivity target, View source) {
    this.target = target;

    View view;
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    // The location label is both a bound field and a click target, so it is looked up once and
    // reused for both.
    view = Utils.findRequiredView(source, R.id.tvAddressName, "field 'tvAddressName' and method 'onClick'");
    target.tvAddressName = Utils.castView(view, R.id.tvAddressName, "field 'tvAddressName'", TextView.class);
    view2131428728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNewSchoolName = Utils.findRequiredViewAsType(source, R.id.etNewSchoolName, "field 'etNewSchoolName'", EditText.class);
    // Back and save have no fields; they are looked up only to receive clicks, and lookup throws
    // if either is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    view2131428950 = view;
    // Debounced like the other listeners, so a fast double tap on save calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    view2131427455 = view;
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
    AddSchoolActivity target = this.target;
    // Throws on a second call because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCommonTitle = null;
    target.tvAddressName = null;
    target.etNewSchoolName = null;

    view2131428728.setOnClickListener(null);
    view2131428728 = null;
    view2131428950.setOnClickListener(null);
    view2131428950 = null;
    view2131427455.setOnClickListener(null);
    view2131427455 = null;
  }
}
