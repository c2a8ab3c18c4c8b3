/*
 * Looks up the views in PayOfflineBeforeActivity's layout, assigns them to the activity's fields,
 * and sends taps on the complete button to its no-argument onViewClicked through a debouncing
 * listener. The one-argument constructor binds against the window's decor view, so the content
 * view must already be set when it runs. unbind clears the fields and the listener, and it may be
 * called only once.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.libpay.R;

public class PayOfflineBeforeActivity_ViewBinding implements Unbinder {
  private PayOfflineBeforeActivity target;

  private View view2131427434;

  @UiThread
  public PayOfflineBeforeActivity_ViewBinding(PayOfflineBeforeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOfflineBeforeActivity_ViewBinding(final PayOfflineBeforeActivity target, View source) {
    this.target = target;

    View view;
    target.ivCardStatus = Utils.findRequiredViewAsType(source, R.id.ivCardStatus, "field 'ivCardStatus'", ImageView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tvCardType, "field 'tvCardType'", TextView.class);
    target.llCardTip = Utils.findRequiredViewAsType(source, R.id.llCardTip, "field 'llCardTip'", LinearLayout.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.etCardNum, "field 'etCardNum'", EditText.class);
    // The button is looked up once and kept in view2131427434 so that unbind can later detach its
    // listener. It is then cast for the btnComplete field. A missing or wrongly typed view makes
    // construction throw.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    view2131427434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOfflineBeforeActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails loudly here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardStatus = null;
    target.tvCardType = null;
    target.llCardTip = null;
    target.etCardNum = null;
    target.btnComplete = null;

    // Removing the listener drops the anonymous handler's reference to the activity.
    view2131427434.setOnClickListener(null);
    view2131427434 = null;
  }
}
