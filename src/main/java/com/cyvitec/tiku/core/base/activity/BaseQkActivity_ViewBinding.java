/*
 * ButterKnife binding that sets bottomLine from the given view, by default the activity's decor
 * view, and clears it on unbind.
 */
package com.cyvitec.tiku.core.base.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cyvitec.tiku.core.R;

public class BaseQkActivity_ViewBinding implements Unbinder {
  private BaseQkActivity target;

  @UiThread
  public BaseQkActivity_ViewBinding(BaseQkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseQkActivity_ViewBinding(BaseQkActivity target, View source) {
    this.target = target;

    target.bottomLine = source.findViewById(R.id.bottomLine);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseQkActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomLine = null;
  }
}
