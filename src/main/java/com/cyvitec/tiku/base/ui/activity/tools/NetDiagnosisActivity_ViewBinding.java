/*
 * Binds NetDiagnosisActivity's annotated view fields to views found under a root view and routes
 * clicks on the diagnose button to onViewClicked; unbind clears those fields and the click
 * listener. Each lookup requires the view to exist with the expected type, and the quoted text
 * names the field in the failure message.
 */
package com.cyvitec.tiku.base.ui.activity.tools;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;
import com.garrora.qingke.sdkbase.wdt.customview.ptr.cyvitec.RoundProgressBar;

public class NetDiagnosisActivity_ViewBinding implements Unbinder {
  private NetDiagnosisActivity target;

  private View btnDiagnoseView;

  @UiThread
  public NetDiagnosisActivity_ViewBinding(NetDiagnosisActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's whole layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetDiagnosisActivity_ViewBinding(final NetDiagnosisActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    target.rlTitleRight = Utils.findRequiredViewAsType(source, R.id.rlTitleRight, "field 'rlTitleRight'", RelativeLayout.class);
    target.tvTitleBack = Utils.findRequiredViewAsType(source, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnDiagnose, "field 'btnDiagnose' and method 'onViewClicked'");
    target.btnDiagnose = Utils.castView(view, R.id.btnDiagnose, "field 'btnDiagnose'", Button.class);
    // Kept here so unbind can still remove the listener after the target's field has been nulled.
    btnDiagnoseView = view;
    // The debouncing listener ignores a click that arrives right after another, then forwards the
    // view to onViewClicked, which starts a diagnosis.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'progress'", RoundProgressBar.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetDiagnosisActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleRight = null;
    target.rlTitleRight = null;
    target.tvTitleBack = null;
    target.tvTitleTitle = null;
    target.rlCommonTitle = null;
    target.btnDiagnose = null;
    target.progress = null;
    target.text = null;

    btnDiagnoseView.setOnClickListener(null);
    btnDiagnoseView = null;
  }
}
