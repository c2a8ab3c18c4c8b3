/*
 * Binds the views of HomeCultureFragment's layout to its fields and sends clicks on the search
 * icon to onViewClick. The constructor looks up each view by id inside the given source view.
 * unbind nulls the fields and removes the click listener again, and it may run only once per
 * binding.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.DecoratorViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeCultureFragment_ViewBinding implements Unbinder {
  private HomeCultureFragment target;

  /**
   * Kept so that unbind can remove the click listener from the search icon view.
   */
  private View view7f0b01f8;

  @UiThread
  public HomeCultureFragment_ViewBinding(final HomeCultureFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has the wrong type,
    // so a changed layout fails at bind time and not on later use.
    target.magicHeaderTab = Utils.findRequiredViewAsType(source, R.id.magicHeaderTab, "field 'magicHeaderTab'", MagicIndicator.class);
    target.flStatusContainer = Utils.findRequiredViewAsType(source, R.id.flStatusContainer, "field 'flStatusContainer'", LinearLayoutCompat.class);
    target.flContentContainer = Utils.findRequiredViewAsType(source, R.id.flContentContainer, "field 'flContentContainer'", Group.class);
    target.vpCulturePageContainer = Utils.findRequiredViewAsType(source, R.id.vpCulturePageContainer, "field 'vpCulturePageContainer'", DecoratorViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivCultureEnterSearchCourse, "field 'ivCultureEnterSearchCourse' and method 'onViewClick'");
    target.ivCultureEnterSearchCourse = Utils.castView(view, R.id.ivCultureEnterSearchCourse, "field 'ivCultureEnterSearchCourse'", AppCompatImageView.class);
    view7f0b01f8 = view;
    // The debouncing listener drops clicks that come in quick succession before it forwards one to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCultureFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicHeaderTab = null;
    target.flStatusContainer = null;
    target.flContentContainer = null;
    target.vpCulturePageContainer = null;
    target.ivCultureEnterSearchCourse = null;

    view7f0b01f8.setOnClickListener(null);
    view7f0b01f8 = null;
  }
}
