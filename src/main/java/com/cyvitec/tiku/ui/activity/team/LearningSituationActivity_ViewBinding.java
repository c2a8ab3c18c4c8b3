/*
 * Binds the activity's views and click handlers by looking up each required id in the source view
 * and casting it to the field's type. The back title, grade bar and book bar each get a debouncing
 * listener that forwards to target.onClick, which tells them apart by identity. The
 * view2131624392, view2131624134 and view2131624131 fields keep those three clickable views so
 * unbind can remove their listeners. unbind runs the superclass unbind and then nulls every bound
 * field.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class LearningSituationActivity_ViewBinding<T extends LearningSituationActivity>
    extends BaseActivity_ViewBinding<T> {
  private View view2131624392;
  private View view2131624131;
  private View view2131624134;

  public LearningSituationActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Lookups throw if the id is not in the layout, and the quoted description names the field or
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onClick'");
    target.tvTitleBack = Utils.castView(view, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    view2131624392 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap on back or a filter bar
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.expandList = Utils.findRequiredViewAsType(source, R.id.expandList, "field 'expandList'", ExpandableListView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.linTopLayout = Utils.findRequiredViewAsType(source, R.id.linTopLayout, "field 'linTopLayout'", LinearLayout.class);
    target.linEmptyLayout = Utils.findRequiredViewAsType(source, R.id.linEmptyLayout, "field 'linEmptyLayout'", LinearLayout.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    view = Utils.findRequiredView(source, R.id.linGrade, "field 'linGrade' and method 'onClick'");
    target.linGrade = Utils.castView(view, R.id.linGrade, "field 'linGrade'", LinearLayout.class);
    view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.imgGrade = Utils.findRequiredViewAsType(source, R.id.imgGrade, "field 'imgGrade'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linBook, "field 'linBook' and method 'onClick'");
    target.linBook = Utils.castView(view, R.id.linBook, "field 'linBook'", LinearLayout.class);
    view2131624131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tvBook, "field 'tvBook'", TextView.class);
    target.imgBook = Utils.findRequiredViewAsType(source, R.id.imgBook, "field 'imgBook'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Takes target into a local before super.unbind, and the fields are then cleared through that
    // local.
    T target = this.target;
    super.unbind();

    target.tvTitleBack = null;
    target.tvTitleTitle = null;
    target.rlCommonTitle = null;
    target.expandList = null;
    target.root = null;
    target.linTopLayout = null;
    target.linEmptyLayout = null;
    target.viewDivider = null;
    target.linGrade = null;
    target.tvGrade = null;
    target.imgGrade = null;
    target.linBook = null;
    target.tvBook = null;
    target.imgBook = null;

    // Removing the listeners drops their anonymous classes' reference to the activity.
    view2131624392.setOnClickListener(null);
    view2131624392 = null;
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
    view2131624131.setOnClickListener(null);
    view2131624131 = null;
  }
}
