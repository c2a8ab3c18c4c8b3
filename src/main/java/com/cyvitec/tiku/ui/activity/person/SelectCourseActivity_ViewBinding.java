/*
 * Wires SelectCourseActivity's views and click handlers on top of the base binding created by
 * super. The constructor looks up the required views and sends clicks on btnGradeNext and
 * tvTitleBack through debouncing listeners to target.onClick. unbind clears the fields and removes
 * both listeners.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

public class SelectCourseActivity_ViewBinding<T extends SelectCourseActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View viewBtnGradeNext;

  private View viewTvTitleBack;

  public SelectCourseActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.llGradeContent = Utils.findRequiredViewAsType(source, R.id.llGradeContent, "field 'llGradeContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnGradeNext, "field 'btnGradeNext' and method 'onClick'");
    target.btnGradeNext = Utils.castView(view, R.id.btnGradeNext, "field 'btnGradeNext'", Button.class);
    viewBtnGradeNext = view;
    // Both clickable views share one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // The target is copied into a local first because its fields are cleared after super.unbind
    // has run.
    T target = this.target;
    super.unbind();

    target.rlCommonTitle = null;
    target.llGradeContent = null;
    target.btnGradeNext = null;

    viewBtnGradeNext.setOnClickListener(null);
    viewBtnGradeNext = null;
    viewTvTitleBack.setOnClickListener(null);
    viewTvTitleBack = null;
  }
}
