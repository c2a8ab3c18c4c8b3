/*
 * Binds GroupSignChooseBookActivity's layout views to its fields and sends clicks on the back
 * text, reminder text and bottom bar to the activity's onClick. The constructor looks up each view
 * by id and checks its type. The three clickable views are also kept in this binding's own fields
 * so that unbind can remove their listeners after it has cleared the activity's fields. Any id or
 * field added to the activity's BindView or OnClick annotations needs a matching lookup and a
 * matching cleanup here.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.HorizontalListView;
import com.cyvitec.tiku.core.customview.InnerGridView;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class GroupSignChooseBookActivity_ViewBinding<T extends GroupSignChooseBookActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These hold the clickable views separately because unbind sets the activity's fields to null
   * before it removes the listeners.
   */
  private View tvTitleBackView;
  private View tvRemindView;
  private View linBottomLayoutView;

  public GroupSignChooseBookActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with the given description if the id is not in the layout, and
    // castView checks that the view is a TextView. The same view also gets the click listener
    // below.
    target.tvTitleBack = Utils.castView(view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onClick'"), R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    tvTitleBackView = view;
    // The debouncing listener drops rapid repeat clicks before it forwards one click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are not clickable are just looked up and type-checked, with no listener kept.
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.tvSignedNum = Utils.findRequiredViewAsType(source, R.id.tvSignedNum, "field 'tvSignedNum'", TextView.class);
    target.tvRemind = Utils.castView(view = Utils.findRequiredView(source, R.id.tvRemind, "field 'tvRemind' and method 'onClick'"), R.id.tvRemind, "field 'tvRemind'", TextView.class);
    tvRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridUnSignedUser = Utils.findRequiredViewAsType(source, R.id.gridUnSignedUser, "field 'gridUnSignedUser'", InnerGridView.class);
    target.hlvBookVersion = Utils.findRequiredViewAsType(source, R.id.hlvBookVersion, "field 'hlvBookVersion'", HorizontalListView.class);
    target.expandList = Utils.findRequiredViewAsType(source, R.id.expandList, "field 'expandList'", ExpandableListView.class);
    target.linBottomLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.linBottomLayout, "field 'linBottomLayout' and method 'onClick'"), R.id.linBottomLayout, "field 'linBottomLayout'", LinearLayout.class);
    linBottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read into a local first so its fields can still be cleared after super.unbind()
    // runs.
    T target = this.target;
    super.unbind();

    target.tvTitleBack = null;
    target.tvTitleTitle = null;
    target.rlCommonTitle = null;
    target.tvSignedNum = null;
    target.tvRemind = null;
    target.gridUnSignedUser = null;
    target.hlvBookVersion = null;
    target.expandList = null;
    target.linBottomLayout = null;

    // Removing the listeners means the detached views can no longer call back into the activity.
    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
    tvRemindView.setOnClickListener(null);
    tvRemindView = null;
    linBottomLayoutView.setOnClickListener(null);
    linBottomLayoutView = null;
  }
}
