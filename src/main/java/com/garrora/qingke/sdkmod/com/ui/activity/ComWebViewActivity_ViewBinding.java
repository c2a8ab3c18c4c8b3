/*
 * Looks up the title bar, progress bar, web container, close icon and right-hand title text in
 * ComWebViewActivity's view tree and stores them in its fields. It also sends clicks on the close
 * icon, the right title text and the back title text to the activity's onClick. Each clickable
 * view is also kept in a field of this object so that unbind can remove its listener later. unbind
 * can succeed only once per instance.
 */
package com.garrora.qingke.sdkmod.com.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.com.R;

public class ComWebViewActivity_ViewBinding implements Unbinder {
  private ComWebViewActivity target;

  private View view2131428218;

  private View view2131427614;

  private View view2131428219;

  @UiThread
  public ComWebViewActivity_ViewBinding(ComWebViewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComWebViewActivity_ViewBinding(final ComWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.pbWebView = Utils.findRequiredViewAsType(source, R.id.pbWebView, "field 'pbWebView'", ProgressBar.class);
    target.llWebView = Utils.findRequiredViewAsType(source, R.id.llWebView, "field 'llWebView'", LinearLayout.class);
    // The description string is only used in the exception message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ivClosePage, "field 'ivClosePage' and method 'onClick'");
    target.ivClosePage = Utils.castView(view, R.id.ivClosePage, "field 'ivClosePage'", ImageView.class);
    view2131427614 = view;
    // The debouncing listener ignores further clicks until the main thread has reset its enable
    // flag, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    view2131428219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTitleBack has no field on the activity, so this reference is the only handle used to clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    view2131428218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComWebViewActivity target = this.target;
    // A null target marks the bindings as already released, so a second call fails instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCommonTitle = null;
    target.pbWebView = null;
    target.llWebView = null;
    target.ivClosePage = null;
    target.tvTitleRight = null;

    // Removing each listener drops the anonymous callbacks, which hold the activity through
    // target.
    view2131427614.setOnClickListener(null);
    view2131427614 = null;
    view2131428219.setOnClickListener(null);
    view2131428219 = null;
    view2131428218.setOnClickListener(null);
    view2131428218 = null;
  }
}
