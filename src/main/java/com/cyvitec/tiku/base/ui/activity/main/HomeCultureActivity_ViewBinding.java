/*
 * Connects HomeCultureActivity's view fields to views found by id in a root view. The back and
 * search views also get click listeners that forward to onViewClick. unbind reverses this: it
 * nulls each field, detaches both listeners and refuses a second call.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.DecoratorViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeCultureActivity_ViewBinding implements Unbinder {
  private HomeCultureActivity target;

  private View ivBackView;

  private View ivSearchView;

  @UiThread
  public HomeCultureActivity_ViewBinding(HomeCultureActivity target) {
    // With no root given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCultureActivity_ViewBinding(final HomeCultureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // message names the field.
    target.ivCultureVipTopBg = Utils.findRequiredViewAsType(source, R.id.ivCultureVipTopBg, "field 'ivCultureVipTopBg'", AppCompatImageView.class);
    target.magicHeaderTab = Utils.findRequiredViewAsType(source, R.id.magicHeaderTab, "field 'magicHeaderTab'", MagicIndicator.class);
    target.flStatusContainer = Utils.findRequiredViewAsType(source, R.id.flStatusContainer, "field 'flStatusContainer'", LinearLayoutCompat.class);
    target.vpCulturePageContainer = Utils.findRequiredViewAsType(source, R.id.vpCulturePageContainer, "field 'vpCulturePageContainer'", DecoratorViewPager.class);
    // Found once, then cast for the field and reused for the listener, so the field and the click
    // handler share one view.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot, for example, open the
    // search page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClick'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCultureActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCultureVipTopBg = null;
    target.magicHeaderTab = null;
    target.flStatusContainer = null;
    target.vpCulturePageContainer = null;
    target.ivBack = null;
    target.ivSearch = null;
    target.tvTitle = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
