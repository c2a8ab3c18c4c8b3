/*
 * Connects AddSchoolActivity's bound fields and its click handler to the views in its layout. The
 * constructor looks up each view by id, casts it into the matching field, and sends clicks on the
 * address label, back button and save button to onClick. unbind clears those fields and listeners
 * again. The three clickable views are kept in private fields only so that unbind can remove their
 * listeners.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

public class AddSchoolActivity_ViewBinding<T extends AddSchoolActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
  private View tvAddressView;

  private View backView;

  private View saveView;

  public AddSchoolActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // The required lookups fail with the quoted description when the layout lacks the id, so a
    // renamed id in activity_add_school shows up here, at bind time.
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvAddressName, "field 'tvAddressName' and method 'onClick'");
    target.tvAddressName = Utils.castView(view, R.id.tvAddressName, "field 'tvAddressName'", TextView.class);
    tvAddressView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on save normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNewSchoolName = Utils.findRequiredViewAsType(source, R.id.etNewSchoolName, "field 'etNewSchoolName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind, so the fields below can still be
    // cleared whatever the parent does with its own reference.
    T target = this.target;
    super.unbind();

    target.rlCommonTitle = null;
    target.tvAddressName = null;
    target.etNewSchoolName = null;

    tvAddressView.setOnClickListener(null);
    tvAddressView = null;

    backView.setOnClickListener(null);
    backView = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
