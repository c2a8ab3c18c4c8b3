/*
 * ButterKnife binding for BaseActivity's four title-bar fields. The constructor looks each view up
 * in the source view and stores it on the target, and unbind sets them back to null. Every lookup
 * is optional, so an id missing from the layout leaves its field null instead of throwing.
 * Subclass bindings extend this class and bind their own fields after calling super.
 */
package com.cyvitec.tiku.ui.activity;

import androidx.annotation.CallSuper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  public BaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitleRight = Utils.findOptionalViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    target.tvTitleBack = Utils.findOptionalViewAsType(source, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    target.tvTitleTitle = Utils.findOptionalViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.rlCommonTitle = Utils.findOptionalViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleRight = null;
    target.tvTitleBack = null;
    target.tvTitleTitle = null;
    target.rlCommonTitle = null;

    this.target = null;
  }
}
