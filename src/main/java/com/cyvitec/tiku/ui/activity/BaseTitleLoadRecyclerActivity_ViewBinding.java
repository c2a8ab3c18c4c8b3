/*
 * Extends the base title binding with an optional lookup of the recycler view, which is cleared
 * again on unbind.
 */
package com.cyvitec.tiku.ui.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.recyclerview.RefreshRecyclerView;

public class BaseTitleLoadRecyclerActivity_ViewBinding<T extends BaseTitleLoadRecyclerActivity> extends BaseActivity_ViewBinding<T> {

  public BaseTitleLoadRecyclerActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind clears this.target, so recyclerView can still be set to
    // null afterwards.
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
  }
}
