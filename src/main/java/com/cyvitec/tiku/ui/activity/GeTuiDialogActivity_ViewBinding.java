/*
 * ButterKnife binding for the push dialog. The text and card are required lookups, and both
 * buttons get debounced click listeners that forward to target.onClick. The two button views are
 * kept in fields so that unbind can remove their listeners after the base binding clears the title
 * fields.
 */
package com.cyvitec.tiku.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;

public class GeTuiDialogActivity_ViewBinding<T extends GeTuiDialogActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These views are held only so that unbind can detach their click listeners.
   */
  private View dialogOkView;

  private View dialogCancelView;

  public GeTuiDialogActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tvDialogContent, "field 'tvDialogContent'", TextView.class);
    target.llGeTuiContent = Utils.findRequiredViewAsType(source, R.id.llGeTuiContent, "field 'llGeTuiContent'", LinearLayout.class);
    View view;
    // The OK button is both a field and a click source, so one required lookup serves both.
    view = Utils.findRequiredView(source, R.id.btnDialogOK, "field 'btnDialogOK' and method 'onClick'");
    target.btnDialogOK = Utils.castView(view, R.id.btnDialogOK, "field 'btnDialogOK'", TextView.class);
    dialogOkView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // cannot route the push twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel has no field; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.btnDialogCancel, "method 'onClick'");
    dialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvDialogContent = null;
    target.llGeTuiContent = null;
    target.btnDialogOK = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    dialogOkView.setOnClickListener(null);
    dialogOkView = null;
    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;
  }
}
