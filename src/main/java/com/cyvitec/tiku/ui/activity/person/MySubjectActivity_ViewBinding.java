/*
 * Attaches MySubjectActivity's view fields and back-click handler to the matching views of the
 * layout, on top of what the base binding sets up. The constructor resolves every id and stores
 * each view on the target. unbind undoes this by nulling those fields and removing the click
 * listener.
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

public class MySubjectActivity_ViewBinding<T extends MySubjectActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
  private View viewTitleBack;

  /**
   * Every lookup is required, so an absent id or a view of another class stops binding with an
   * error naming the field. A tap on the back view reaches target.onClick through a debouncing
   * listener. That view is held in viewTitleBack so unbind can reach it.
   */
  public MySubjectActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onClick'");
    target.tvTitleBack = Utils.castView(view, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.linNoData, "field 'linNoData'", LinearLayout.class);
    target.linSubjectContent = Utils.findRequiredViewAsType(source, R.id.linSubjectContent, "field 'linSubjectContent'", LinearLayout.class);
  }

  /**
   * Keeps a local copy of target before super.unbind runs, then nulls the five bound fields and
   * removes the back listener.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvTitleBack = null;
    target.tvTitleTitle = null;
    target.rlCommonTitle = null;
    target.linNoData = null;
    target.linSubjectContent = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
