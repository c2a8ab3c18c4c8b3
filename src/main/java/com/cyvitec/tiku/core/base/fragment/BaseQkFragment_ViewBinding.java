/*
 * ButterKnife binding for BaseQkFragment's three optional title TextViews: the constructor looks
 * each up by id in the source view, and unbind nulls them out and drops the target.
 */
package com.cyvitec.tiku.core.base.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.core.R;

public class BaseQkFragment_ViewBinding implements Unbinder {
  private BaseQkFragment target;

  @UiThread
  public BaseQkFragment_ViewBinding(BaseQkFragment target, View source) {
    this.target = target;

    // findOptionalViewAsType leaves a field null when the id is absent, matching the @Nullable
    // fields.
    target.tvTitleRight = Utils.findOptionalViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    target.tvTitleBack = Utils.findOptionalViewAsType(source, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    target.tvTitleTitle = Utils.findOptionalViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseQkFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleRight = null;
    target.tvTitleBack = null;
    target.tvTitleTitle = null;
  }
}
