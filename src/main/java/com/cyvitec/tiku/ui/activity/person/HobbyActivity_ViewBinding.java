/*
 * Connects HobbyActivity's view fields to its layout and routes clicks on the back and save title
 * buttons to its onClick; unbind clears the fields and both listeners. The title views are bound
 * here, into the fields HobbyActivity declares, after the parent binding that the constructor
 * calls first.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class HobbyActivity_ViewBinding<T extends HobbyActivity> extends BaseActivity_ViewBinding<T> {
  private View tvTitleRightView;

  private View tvTitleBackView;

  public HobbyActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // One lookup serves both the field and the click listener; the description names both, so a
    // missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, which normally keeps a fast double tap on save from saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onClick'");
    target.tvTitleBack = Utils.castView(view, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    tvTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.etHobby = Utils.findRequiredViewAsType(source, R.id.etHobby, "field 'etHobby'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind so the fields below can still be cleared after the parent has
    // unbound.
    T target = this.target;
    super.unbind();

    target.tvTitleRight = null;
    target.tvTitleBack = null;
    target.tvTitleTitle = null;
    target.rlCommonTitle = null;
    target.etHobby = null;

    // Removing the listeners means the views no longer reach the activity through them after
    // unbinding.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;

    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
  }
}
