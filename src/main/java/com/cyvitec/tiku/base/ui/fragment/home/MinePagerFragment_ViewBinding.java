/*
 * Binds MinePagerFragment's view fields: the constructor looks up the indicator and the pager in
 * the inflated view, and unbind clears them again.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MinePagerFragment_ViewBinding implements Unbinder {
  private MinePagerFragment target;

  @UiThread
  public MinePagerFragment_ViewBinding(MinePagerFragment target, View source) {
    this.target = target;

    // These are required lookups, so a missing view, or one of another type, fails with an
    // exception that names the field.
    target.tabSubject = Utils.findRequiredViewAsType(source, R.id.tabSubject, "field 'tabSubject'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePagerFragment target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulled fields are what setMineSubject checks before building tabs.
    target.tabSubject = null;
    target.viewPager = null;
  }
}
