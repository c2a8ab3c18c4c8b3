/*
 * Wires SelectGradeActivity's title bar and content views on top of the base binding. It routes
 * tvTitleBack clicks through a debouncing listener to target.onClick and clears both the fields
 * and that listener in unbind.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

public class SelectGradeActivity_ViewBinding<T extends SelectGradeActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
  /**
   * The back view is kept so unbind can remove its click listener; the footer button is wired by
   * the activity itself.
   */
  private View viewTvTitleBack;

  public SelectGradeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.llGradeContent = Utils.findRequiredViewAsType(source, R.id.llGradeContent, "field 'llGradeContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    viewTvTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied first because the fields below are cleared after super.unbind has run.
    T target = this.target;
    super.unbind();

    target.rlCommonTitle = null;
    target.llGradeContent = null;

    viewTvTitleBack.setOnClickListener(null);
    viewTvTitleBack = null;
  }
}
