/*
 * Binds the long map fragment's two RecyclerViews and its AppBarLayout by id, and clears them
 * again on unbind.
 */
package com.garrora.qingke.sdkmod.com.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.garrora.qingke.sdkmod.com.R;

public class ComLongMapFragment_ViewBinding implements Unbinder {
  private ComLongMapFragment target;

  @UiThread
  public ComLongMapFragment_ViewBinding(ComLongMapFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks that id or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewButton = Utils.findRequiredViewAsType(source, R.id.recyclerViewButton, "field 'recyclerViewButton'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComLongMapFragment target = this.target;
    // The bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerViewButton = null;
    target.appBarLayout = null;
  }
}
