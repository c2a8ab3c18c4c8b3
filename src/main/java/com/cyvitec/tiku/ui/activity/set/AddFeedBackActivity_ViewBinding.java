/*
 * Wires AddFeedBackActivity to its layout: looks up the title bar and both text fields and stores
 * them in the activity's fields, and routes clicks on the back title and the send button to the
 * activity's single onClick, which tells them apart by view id. unbind reverses every step.
 */
package com.cyvitec.tiku.ui.activity.set;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class AddFeedBackActivity_ViewBinding<T extends AddFeedBackActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the listeners set in the constructor.
   */
  private View backButton;

  private View sendButton;

  public AddFeedBackActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup is required, so a layout missing one of these ids fails when binding rather than
    // leaving a null field.
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.etFeedBackContent = Utils.findRequiredViewAsType(source, R.id.etFeedBackContent, "field 'etFeedBackContent'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    backButton = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not reach onClick twice.
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    sendButton = Utils.findRequiredView(source, R.id.btnSend, "method 'onClick'");
    sendButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local before super.unbind, so the fields can still be cleared whatever the base
    // class does to this.target.
    T target = this.target;
    super.unbind();

    target.rlCommonTitle = null;
    target.etFeedBackContent = null;
    target.etContact = null;

    backButton.setOnClickListener(null);
    backButton = null;
    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
