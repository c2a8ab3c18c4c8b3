/*
 * Binds GroupRankActivity's title and list views by id on top of the base activity binding. It
 * wires the back button to the activity's onClick through ButterKnife's debouncing listener. On
 * unbind it clears the fields and detaches that listener.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class GroupRankActivity_ViewBinding<T extends GroupRankActivity> extends BaseActivity_ViewBinding<T> {
  private View titleBackView;

  public GroupRankActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Looked up as a plain view first because it serves two bindings: the tvTitleBack field, and
    // the click handler that ends in finish().
    View titleBackView = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onClick'");
    target.tvTitleBack = Utils.castView(titleBackView, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    this.titleBackView = titleBackView;
    // ButterKnife's debouncing listener ignores repeat taps until it re-enables itself on the main
    // thread, so a double tap calls onClick once.
    titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.listRank = Utils.findRequiredViewAsType(source, R.id.listRank, "field 'listRank'", ListView.class);
    target.linEmptyView = Utils.findRequiredViewAsType(source, R.id.linEmptyView, "field 'linEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Local copy of the target, used to clear the activity's fields after the base unbind.
    T target = this.target;
    super.unbind();

    target.tvTitleBack = null;
    target.tvTitleTitle = null;
    target.rlCommonTitle = null;
    target.listRank = null;
    target.linEmptyView = null;

    // Removes the click listener so the retained view no longer points at the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
