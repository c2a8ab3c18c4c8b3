/*
 * Binds the tab strip and pager from FlashCardPagerFragment's layout onto its fields and clears
 * them on unbind. No click listeners are set. Each lookup throws if its id is missing or the view
 * has the wrong type.
 */
package com.cyvitec.tiku.base.ui.fragment.home.flashcard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FlashCardPagerFragment_ViewBinding implements Unbinder {
  private FlashCardPagerFragment target;

  @UiThread
  public FlashCardPagerFragment_ViewBinding(FlashCardPagerFragment target, View source) {
    this.target = target;

    target.tabSubject = Utils.findRequiredViewAsType(source, R.id.tabSubject, "field 'tabSubject'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashCardPagerFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSubject = null;
    target.viewPager = null;
  }
}
