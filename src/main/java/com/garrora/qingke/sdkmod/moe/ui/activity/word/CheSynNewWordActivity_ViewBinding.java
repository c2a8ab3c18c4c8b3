/*
 * Binds tvNext, tvTotalWord and rlWordContent of CheSynNewWordActivity, found under the window's
 * decor view or a given root. It routes tvNext clicks through a debouncing listener to the
 * activity's onClick. unbind clears those fields and the listener, and it may run only once.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.word;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.moe.R;

public class CheSynNewWordActivity_ViewBinding implements Unbinder {
  private CheSynNewWordActivity target;

  /**
   * Holds tvNext so unbind can remove its click listener after the activity's field has been
   * cleared.
   */
  private View view2;

  @UiThread
  public CheSynNewWordActivity_ViewBinding(CheSynNewWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheSynNewWordActivity_ViewBinding(final CheSynNewWordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalWord = Utils.findRequiredViewAsType(source, R.id.tvTotalWord, "field 'tvTotalWord'", TextView.class);
    target.rlWordContent = Utils.findRequiredViewAsType(source, R.id.rlWordContent, "field 'rlWordContent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheSynNewWordActivity target = this.target;
    // A second unbind throws, since target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.tvTotalWord = null;
    target.rlWordContent = null;

    view2.setOnClickListener(null);
    view2 = null;
  }
}
