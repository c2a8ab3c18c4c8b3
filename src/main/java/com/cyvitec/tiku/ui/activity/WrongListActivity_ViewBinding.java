/*
 * Binds the wrong-list screen's title back button, title text, title bar and content container to
 * the target after the base binding, and sends debounced back-button clicks to target.onClick.
 * unbind clears the four fields, then removes the listener and drops the kept view; it can run
 * only once because that view is nulled.
 */
package com.cyvitec.tiku.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;

public class WrongListActivity_ViewBinding<T extends WrongListActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
  private View titleBackView;

  public WrongListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // tvTitleBack is found once and serves as both a field and the click source kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onClick'");
    target.tvTitleBack = Utils.castView(view, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.linWrongContent = Utils.findRequiredViewAsType(source, R.id.linWrongContent, "field 'linWrongContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.tvTitleBack = null;
    target.tvTitleTitle = null;
    target.rlCommonTitle = null;
    target.linWrongContent = null;

    // Removing the listener drops the view's reference to target, which the anonymous listener
    // holds.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
