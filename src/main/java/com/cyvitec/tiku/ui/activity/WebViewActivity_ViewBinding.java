/*
 * Binds the web page screen's title bar, progress bar, WebView container and close icon to the
 * target after the base binding. Clicks on the close icon and the title back button go through
 * debouncing listeners to target.onClick, which tells them apart by id. unbind clears the fields
 * and then the listeners and kept views, so it can run only once.
 */
package com.cyvitec.tiku.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> extends BaseActivity_ViewBinding<T> {
  private View titleBackView;

  private View closePageView;

  public WebViewActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.pbWebView = Utils.findRequiredViewAsType(source, R.id.pbWebView, "field 'pbWebView'", ProgressBar.class);
    target.llWebView = Utils.findRequiredViewAsType(source, R.id.llWebView, "field 'llWebView'", LinearLayout.class);
    // ivClosePage is both a field and a click source, so the view is found once, cast, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ivClosePage, "field 'ivClosePage' and method 'onClick'");
    target.ivClosePage = Utils.castView(view, R.id.ivClosePage, "field 'ivClosePage'", ImageView.class);
    closePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvTitleBack is bound only for clicks and has no field here.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.rlCommonTitle = null;
    target.pbWebView = null;
    target.llWebView = null;
    target.ivClosePage = null;

    // Removing each listener drops the reference from the view back to target.
    closePageView.setOnClickListener(null);
    closePageView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
