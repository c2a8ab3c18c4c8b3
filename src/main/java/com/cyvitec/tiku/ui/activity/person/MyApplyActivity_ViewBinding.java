/*
 * Binds MyApplyActivity's title bar views and two content layouts from the layout, and makes the
 * title back view call the activity's no-argument onClick, which closes the screen. The parent
 * binding runs first. unbind nulls these fields and removes the back listener.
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

public class MyApplyActivity_ViewBinding<T extends MyApplyActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
  private View titleBackView;

  public MyApplyActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // One lookup serves both as the tvTitleBack field and as the click target. If the view is
    // missing or is not a TextView, binding fails here with a message naming both uses.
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
    target.linApplyContent = Utils.findRequiredViewAsType(source, R.id.linApplyContent, "field 'linApplyContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the fields below are cleared on the same activity.
    MyApplyActivity target = this.target;
    super.unbind();

    target.tvTitleBack = null;
    target.tvTitleTitle = null;
    target.rlCommonTitle = null;
    target.linNoData = null;
    target.linApplyContent = null;

    // The stored view exists only so this listener can be detached; a second unbind would
    // dereference null here.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
