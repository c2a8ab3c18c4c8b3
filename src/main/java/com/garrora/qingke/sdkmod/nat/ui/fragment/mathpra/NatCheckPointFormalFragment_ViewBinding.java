/*
 * Connects NatCheckPointFormalFragment to its layout by finding the answer view, both buttons and
 * the scroll view in the given root, and writing them into the fragment's fields. Both buttons
 * route clicks through debouncing listeners to the fragment's onClick. unbind reverses this by
 * clearing the fields and the click listeners, and it may be called only once.
 */
package com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.ui.widget.AnswerLinearLayout;

public class NatCheckPointFormalFragment_ViewBinding implements Unbinder {
  private NatCheckPointFormalFragment target;

  @UiThread
  public NatCheckPointFormalFragment_ViewBinding(NatCheckPointFormalFragment target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name if the id is missing from the layout.
    target.answerContentView = Utils.findRequiredViewAsType(source, R.id.answerContentView, "field 'answerContentView'", AnswerLinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvSwitchExample, "field 'tvSwitchExample' and method 'onClick'");
    target.tvSwitchExample = Utils.castView(view, R.id.tvSwitchExample, "field 'tvSwitchExample'", TextView.class);
    // The raw button views are kept so unbind can remove their listeners after the fragment's
    // fields are cleared.
    tvSwitchExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFormalAgain, "field 'tvFormalAgain' and method 'onClick'");
    target.tvFormalAgain = Utils.castView(view, R.id.tvFormalAgain, "field 'tvFormalAgain'", TextView.class);
    tvFormalAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NatCheckPointFormalFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerContentView = null;
    target.tvSwitchExample = null;
    target.tvFormalAgain = null;
    target.scrollView = null;

    tvSwitchExampleView.setOnClickListener(null);
    tvSwitchExampleView = null;
    tvFormalAgainView.setOnClickListener(null);
    tvFormalAgainView = null;
  }

  private View tvSwitchExampleView;

  private View tvFormalAgainView;
}
