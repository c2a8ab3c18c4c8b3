/*
 * Connects `ModifyNickNameActivity` to its layout. The constructor fills `rlCommonTitle` and
 * `etNickname` from the view tree and sends save-button clicks to the no-argument `onClick`
 * through a debouncing listener. `unbind` nulls the fields and detaches the listener, and throws
 * if called a second time.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
  private ModifyNickNameActivity target;

  private View btnSaveNickView;

  @UiThread
  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNickNameActivity_ViewBinding(final ModifyNickNameActivity target, View source) {
    this.target = target;

    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSaveNick, "method 'onClick'");
    btnSaveNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target's `onClick` takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling `target` first makes a repeated `unbind` fail fast at the check above.
    this.target = null;

    target.rlCommonTitle = null;
    target.etNickname = null;

    btnSaveNickView.setOnClickListener(null);
    btnSaveNickView = null;
  }
}
