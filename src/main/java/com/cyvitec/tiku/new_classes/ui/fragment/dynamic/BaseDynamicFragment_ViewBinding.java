/*
 * ButterKnife binder that fills BaseDynamicFragment's four view fields from a root view, and
 * clears them again on unbind. Binding happens once in the constructor; unbind may be called only
 * once.
 */
package com.cyvitec.tiku.new_classes.ui.fragment.dynamic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.core.customview.common.CommonEmptyView;
import com.cyvitec.tiku.core.customview.common.CommonErrorView;
import com.cyvitec.tiku.core.customview.common.CommonLoadingView;
import com.cyvitec.tiku.new_classes.R;

public class BaseDynamicFragment_ViewBinding implements Unbinder {
  private BaseDynamicFragment target;

  @UiThread
  public BaseDynamicFragment_ViewBinding(BaseDynamicFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the source view or has a different type; the quoted text
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.clas_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.clas_loading_view, "field 'loadingView'", CommonLoadingView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.clas_empty_view, "field 'emptyView'", CommonEmptyView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.clas_error_view, "field 'errorView'", CommonErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDynamicFragment target = this.target;
    // A second unbind call fails here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binder keeps no link to the
    // fragment afterwards.
    this.target = null;

    target.recyclerView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.errorView = null;
  }
}
