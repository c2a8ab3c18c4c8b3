/*
 * Connects AddFeedBackActivity's layout to its fields and click handler, and undoes that on
 * unbind. The constructor looks up the title bar and the two text inputs by id. It then attaches a
 * debouncing listener to the back, send and right-title views, each forwarding to the activity's
 * single onClick, which tells them apart by id. The clickable views are kept in fields so that
 * unbind can detach their listeners.
 */
package com.cyvitec.tiku.base.ui.activity.feed;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class AddFeedBackActivity_ViewBinding implements Unbinder {
  private AddFeedBackActivity target;

  private View tvTitleBackView;

  private View btnSendView;

  private View tvTitleRightView;

  @UiThread
  public AddFeedBackActivity_ViewBinding(AddFeedBackActivity target) {
    // With no explicit root given, every lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFeedBackActivity_ViewBinding(final AddFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a view that is missing or of the wrong type throws here instead
    // of leaving the field null.
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.etFeedBackContent = Utils.findRequiredViewAsType(source, R.id.etFeedBackContent, "field 'etFeedBackContent'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    tvTitleBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'onClick'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClick'");
    tvTitleRightView = view;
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
    AddFeedBackActivity target = this.target;
    // A second unbind fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any use of them after unbinding fails.
    target.rlCommonTitle = null;
    target.etFeedBackContent = null;
    target.etContact = null;

    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
