/*
 * ButterKnife binding for SplashActivity. The constructor looks up each required view in the
 * source (the window's decor view by default), assigns it to the activity's field, and routes taps
 * on ivSplash and tvSkipSplash to target.onClick through debouncing listeners. unbind may run
 * once: it clears the fields and the two listeners.
 */
package com.cyvitec.tiku.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View ivSplashClickView;
  private View tvSkipSplashClickView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Without an explicit source, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ivSplash, "field 'ivSplash' and method 'onClick'");
    target.ivSplash = Utils.castView(view, R.id.ivSplash, "field 'ivSplash'", ImageView.class);
    ivSplashClickView = view;
    // DebouncingOnClickListener forwards a tap to doClick, which calls the activity's single
    // onClick for both views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views need no click handling, so they are found and cast in one call each.
    target.ivCacheSplash = Utils.findRequiredViewAsType(source, R.id.ivCacheSplash, "field 'ivCacheSplash'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSkipSplash, "field 'tvSkipSplash' and method 'onClick'");
    target.tvSkipSplash = Utils.castView(view, R.id.tvSkipSplash, "field 'tvSkipSplash'", TextView.class);
    tvSkipSplashClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLogoLayout = Utils.findRequiredViewAsType(source, R.id.ll_logo_layout, "field 'llLogoLayout'", LinearLayout.class);
    target.imgSplash = Utils.findRequiredViewAsType(source, R.id.imgSplash, "field 'imgSplash'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplash = null;
    target.ivCacheSplash = null;
    target.tvSkipSplash = null;
    target.llLogoLayout = null;
    target.imgSplash = null;

    // Listeners are detached so the views no longer hold the activity through the anonymous
    // callbacks.
    ivSplashClickView.setOnClickListener(null);
    ivSplashClickView = null;
    tvSkipSplashClickView.setOnClickListener(null);
    tvSkipSplashClickView = null;
  }
}
