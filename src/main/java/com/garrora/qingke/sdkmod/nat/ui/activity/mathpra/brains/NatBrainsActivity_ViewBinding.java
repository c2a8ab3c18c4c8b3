/*
 * Connects NatBrainsActivity's view fields to views found by id under a root view, and routes
 * clicks on doNext and iv_question_refresh to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the activity window's decor view as that root. unbind clears every
 * field and both listeners, and it can run only once.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.brains;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.ui.widget.AnswerLayoutWrap;

public class NatBrainsActivity_ViewBinding implements Unbinder {
  private NatBrainsActivity target;

  /**
   * Kept so unbind can remove the click listener from doNext.
   */
  private View view7f0b00a5;

  /**
   * Kept so unbind can remove the click listener from the iv_question_refresh view.
   */
  private View view7f0b01d0;

  @UiThread
  public NatBrainsActivity_ViewBinding(NatBrainsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NatBrainsActivity_ViewBinding(final NatBrainsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found or the view has the wrong type, naming
    // the field in the message.
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.answerContentView = Utils.findRequiredViewAsType(source, R.id.answerContentView, "field 'answerContentView'", AnswerLayoutWrap.class);
    target.tvSolidTotal = Utils.findRequiredViewAsType(source, R.id.tvSolidTotal, "field 'tvSolidTotal'", TextView.class);
    // doNext is looked up once and serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.doNext, "field 'doNext' and method 'onViewClicked'");
    target.doNext = Utils.castView(view, R.id.doNext, "field 'doNext'", TextView.class);
    view7f0b00a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSolidTitle = Utils.findRequiredViewAsType(source, R.id.tvSolidTitle, "field 'tvSolidTitle'", TextView.class);
    target.tvSolidCurrent = Utils.findRequiredViewAsType(source, R.id.tvSolidCurrent, "field 'tvSolidCurrent'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout2.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    // This view gets a listener only; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.iv_question_refresh, "method 'onViewClicked'");
    view7f0b01d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NatBrainsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleTitle = null;
    target.answerContentView = null;
    target.tvSolidTotal = null;
    target.doNext = null;
    target.tvSolidTitle = null;
    target.tvSolidCurrent = null;
    target.statusLayout = null;
    target.rlContent = null;

    // Detaching the listeners stops clicks from reaching an activity whose fields are now null.
    view7f0b00a5.setOnClickListener(null);
    view7f0b00a5 = null;
    view7f0b01d0.setOnClickListener(null);
    view7f0b01d0 = null;
  }
}
