/*
 * Binds the system-message screen's empty-state layout and title bar to fields of the target
 * activity, sends clicks on the title's back and right views to its onClick, and clears those
 * references and listeners in unbind.
 */
package com.cyvitec.tiku.ui.activity.pk.im;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class SystemMessageActivity_ViewBinding<T extends SystemMessageActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can detach the listener, since the target has no field for this view.
   */
  private View viewTitleBack;

  private View viewTitleRight;

  public SystemMessageActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Throws if the id is missing from source or the view has another type; the string names the
    // field in that error.
    target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.llEmptyLayout, "field 'llEmptyLayout'", LinearLayout.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    viewTitleBack = view;
    // The debouncing listener keeps rapid repeat taps from calling onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClick'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured first because the target is still needed after super.unbind runs.
    T target = this.target;
    super.unbind();

    target.llEmptyLayout = null;
    target.rlCommonTitle = null;

    // Removing listeners drops the anonymous classes' hold on target, so the views no longer keep
    // the activity reachable.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
