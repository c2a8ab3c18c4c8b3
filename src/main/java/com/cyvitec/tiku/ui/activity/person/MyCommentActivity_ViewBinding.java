/*
 * Binds MyCommentActivity's comment container, title views and no-data layout, and makes the title
 * back view call the activity's onClick to close it. The parent binding is constructed first.
 * unbind clears each bound field and removes the back listener.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

public class MyCommentActivity_ViewBinding<T extends MyCommentActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
  private View titleBackView;

  public MyCommentActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // This is the container initUiAndData hands to EmptyStateView, so the layout must contain it
    // or binding fails here.
    target.linCommentContent = Utils.findRequiredViewAsType(source, R.id.linCommentContent, "field 'linCommentContent'", LinearLayout.class);
    // One lookup gives both the tvTitleBack field and the click target; the message names both
    // uses if the view is missing or is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onClick'");
    target.tvTitleBack = Utils.castView(view, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.linNoData, "field 'linNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so these fields are still cleared on the same activity.
    MyCommentActivity target = this.target;
    super.unbind();

    target.linCommentContent = null;
    target.tvTitleBack = null;
    target.tvTitleTitle = null;
    target.rlCommonTitle = null;
    target.linNoData = null;

    // The listener is removed before the reference is dropped; unbind can run only once, since a
    // second call would dereference null here.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
