/*
 * Binds MoreGroupActivity's back text, title text, group grid and no-data layout from the source
 * view, and routes debounced clicks on the back view to the target's no-argument onClick(). Each
 * lookup is required, so a missing id or wrong view type fails at construction. unbind() runs the
 * base unbind first, then clears every bound field and detaches the click listener.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class MoreGroupActivity_ViewBinding<T extends MoreGroupActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held so unbind() can remove the listener after the target's tvTitleBack field has been nulled.
   */
  private View titleBackView;

  public MoreGroupActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description string is only used to build the error message when the view is missing or
    // of the wrong type.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onClick'");
    target.tvTitleBack = Utils.castView(view, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.gridGroup = Utils.findRequiredViewAsType(source, R.id.gridGroup, "field 'gridGroup'", GridView.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.linNoData, "field 'linNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind() so the fields below can still be cleared if the base
    // unbind resets this.target.
    MoreGroupActivity target = this.target;

    super.unbind();

    target.tvTitleBack = null;
    target.tvTitleTitle = null;
    target.gridGroup = null;
    target.linNoData = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
