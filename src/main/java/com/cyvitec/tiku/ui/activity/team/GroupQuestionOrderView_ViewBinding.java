/*
 * Binds GroupQuestionOrderView's five view fields from a source view by id and clears them on
 * unbind. Each lookup requires the view to exist with the stated type, or ButterKnife throws.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.InnerGridView;

public class GroupQuestionOrderView_ViewBinding<T extends GroupQuestionOrderView> implements Unbinder {
  protected T target;

  public GroupQuestionOrderView_ViewBinding(T target, View source) {
    this.target = target;

    target.flGroupQuestionLayout = Utils.findRequiredViewAsType(source, R.id.flGroupQuestionLayout, "field 'flGroupQuestionLayout'", FrameLayout.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tvQuestionTitle, "field 'tvQuestionTitle'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.gridEnterUser = Utils.findRequiredViewAsType(source, R.id.gridEnterUser, "field 'gridEnterUser'", InnerGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flGroupQuestionLayout = null;
    target.tvQuestionTitle = null;
    target.tvCancel = null;
    target.tvStart = null;
    target.gridEnterUser = null;
  }
}
