/*
 * Binds the skip button into RnWorldOutLookActivity's btnSkip field and sends its taps to skip.
 * unbind clears the field and the listener exactly once. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. A missing or mistyped button
 * throws, and the message names both the field and the method.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.rn.R;

public class RnWorldOutLookActivity_ViewBinding implements Unbinder {
  private RnWorldOutLookActivity target;

  /**
   * Keeps the skip button so that unbind can detach its listener.
   */
  private View view7f0b0069;

  @UiThread
  public RnWorldOutLookActivity_ViewBinding(RnWorldOutLookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RnWorldOutLookActivity_ViewBinding(final RnWorldOutLookActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnSkip, "field 'btnSkip' and method 'skip'");
    target.btnSkip = Utils.castView(view, R.id.btnSkip, "field 'btnSkip'", Button.class);
    view7f0b0069 = view;
    // The debouncing listener is the only guard against repeated taps on skip, because skip itself
    // does not check for double clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RnWorldOutLookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSkip = null;

    // Removing the listener drops the reference from the button to the activity. Clearing the
    // field marks this binding as spent.
    view7f0b0069.setOnClickListener(null);
    view7f0b0069 = null;
  }
}
