/*
 * Assigns the three @BindView fields of HomeCultureCommonListFragment from views found by id under
 * the given root, and unbind sets them back to null. The constructor fails if any id is missing or
 * has the wrong view type.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class HomeCultureCommonListFragment_ViewBinding implements Unbinder {
  private HomeCultureCommonListFragment target;

  @UiThread
  public HomeCultureCommonListFragment_ViewBinding(HomeCultureCommonListFragment target,
      View source) {
    this.target = target;

    target.rvSecondLvTab = Utils.findRequiredViewAsType(source, R.id.rvSecondLvTab, "field 'rvSecondLvTab'", RecyclerView.class);
    target.flCultureStatusContainer = Utils.findRequiredViewAsType(source, R.id.flCultureStatusContainer, "field 'flCultureStatusContainer'", FrameLayout.class);
    target.ivSecondTabBottomShadow = Utils.findRequiredViewAsType(source, R.id.ivSecondTabBottomShadow, "field 'ivSecondTabBottomShadow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCultureCommonListFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSecondLvTab = null;
    target.flCultureStatusContainer = null;
    target.ivSecondTabBottomShadow = null;
  }
}
