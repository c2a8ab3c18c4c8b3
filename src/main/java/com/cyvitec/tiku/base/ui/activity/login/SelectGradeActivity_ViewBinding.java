/*
 * Connects SelectGradeActivity's tvNoGradeTip and btnComplete fields to views found by id under
 * the source view, which by default is the window's decor view. Clicks on btnComplete go through a
 * DebouncingOnClickListener to target.onClick. The button is also kept in a field so unbind can
 * detach its listener. unbind must run exactly once: it nulls both activity fields and removes the
 * listener, and a second call throws IllegalStateException.
 */
package com.cyvitec.tiku.base.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class SelectGradeActivity_ViewBinding implements Unbinder {
  private SelectGradeActivity target;

  /**
   * Kept only so unbind can remove the complete button's click listener.
   */
  private View view2131427440;

  @UiThread
  public SelectGradeActivity_ViewBinding(SelectGradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGradeActivity_ViewBinding(final SelectGradeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tvNoGradeTip is absent from the source view or is not a TextView.
    target.tvNoGradeTip = Utils.findRequiredViewAsType(source, R.id.tvNoGradeTip, "field 'tvNoGradeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    view2131427440 = view;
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
    SelectGradeActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoGradeTip = null;
    target.btnComplete = null;

    // The listener captures target, so removing it stops the button from keeping the activity
    // reachable.
    view2131427440.setOnClickListener(null);
    view2131427440 = null;
  }
}
