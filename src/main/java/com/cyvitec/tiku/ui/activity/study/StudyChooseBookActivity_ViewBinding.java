/*
 * Binds StudyChooseBookActivity's close icon and expandable book list by id, throwing if either
 * view is missing or has the wrong type. Clicks on the close icon are debounced and sent to the
 * activity's onClick. unbind clears both fields and detaches the stored close view's listener so
 * it no longer holds the activity.
 */
package com.cyvitec.tiku.ui.activity.study;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class StudyChooseBookActivity_ViewBinding<T extends StudyChooseBookActivity> extends BaseActivity_ViewBinding<T> {
  private View viewImgClose;

  public StudyChooseBookActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listExpandBooks = Utils.findRequiredViewAsType(source, R.id.listExpandBooks, "field 'listExpandBooks'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.imgClose = null;
    target.listExpandBooks = null;

    // The close view was kept in a field during binding precisely so its listener can be removed
    // here after the target's fields are cleared.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
