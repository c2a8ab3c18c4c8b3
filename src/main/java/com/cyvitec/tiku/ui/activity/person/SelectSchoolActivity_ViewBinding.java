/*
 * Finds the SelectSchoolActivity views by id, assigns them to its fields, and sends clicks on the
 * complete button, the title search view and the title back view to its onClick, on top of the
 * bindings made by the parent binding class. The views that carry listeners are kept in fields so
 * unbind can detach them and clear every field it set.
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

public class SelectSchoolActivity_ViewBinding<T extends SelectSchoolActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
  private View btnCompleteView;

  private View titleRightView;

  private View titleBackView;

  public SelectSchoolActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.llSelectSchoolContent = Utils.findRequiredViewAsType(source, R.id.llSelectSchoolContent, "field 'llSelectSchoolContent'", RelativeLayout.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.llGradeContent = Utils.findRequiredViewAsType(source, R.id.llGradeContent, "field 'llGradeContent'", LinearLayout.class);
    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that message; castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first one has
    // finished dispatching, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // The target is copied into a local before super.unbind() so its fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.llSelectSchoolContent = null;
    target.rlCommonTitle = null;
    target.llGradeContent = null;
    target.btnComplete = null;

    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
