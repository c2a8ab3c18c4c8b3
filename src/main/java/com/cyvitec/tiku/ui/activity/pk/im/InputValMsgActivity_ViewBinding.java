/*
 * Binds rlCommonTitle and etValMsg, and sends taps on back and send through debounced listeners
 * into InputValMsgActivity.onClick. unbind clears the fields and detaches both listeners.
 * tvTitleRight is looked up here only as a click source; this class does not assign the activity's
 * tvTitleRight field. Required lookups throw if the layout lacks an id.
 */
package com.cyvitec.tiku.ui.activity.pk.im;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class InputValMsgActivity_ViewBinding<T extends InputValMsgActivity> extends BaseActivity_ViewBinding<T> {
  private View backView;

  private View sendView;

  public InputValMsgActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.etValMsg = Utils.findRequiredViewAsType(source, R.id.etValMsg, "field 'etValMsg'", EditText.class);
    backView = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    sendView = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClick'");
    sendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured first because super.unbind() clears this.target.
    T target = this.target;
    super.unbind();

    target.rlCommonTitle = null;
    target.etValMsg = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
