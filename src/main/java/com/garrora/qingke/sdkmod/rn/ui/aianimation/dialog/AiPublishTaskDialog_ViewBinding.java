/*
 * Connects AiPublishTaskDialog to its layout. The constructor finds the tvContent view, stores it
 * in the dialog's field and routes its clicks through a debouncing listener to the dialog's
 * onClick. unbind undoes both steps and may be called only once.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.rn.R;

public class AiPublishTaskDialog_ViewBinding implements Unbinder {
  private AiPublishTaskDialog target;

  private View tvContentView;

  @UiThread
  public AiPublishTaskDialog_ViewBinding(AiPublishTaskDialog target) {
    // Uses the decor view of the dialog's window as the lookup root, so the window must already
    // exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiPublishTaskDialog_ViewBinding(final AiPublishTaskDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvContent, "field 'tvContent' and method 'onClick'");
    target.tvContent = Utils.castView(view, R.id.tvContent, "field 'tvContent'", TextView.class);
    // Kept so that unbind can remove the click listener after the dialog's own field has been
    // cleared.
    tvContentView = view;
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
    AiPublishTaskDialog target = this.target;
    // Because target is cleared first, a second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    tvContentView.setOnClickListener(null);
    tvContentView = null;
  }
}
