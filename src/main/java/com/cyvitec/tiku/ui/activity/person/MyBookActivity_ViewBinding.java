/*
 * Binds MyBookActivity's title views and the expandable book list, and wires the back view to the
 * activity's onClick, which finishes it. The binding extends the plain base activity binding;
 * unbind clears the fields and removes the listener.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class MyBookActivity_ViewBinding<T extends MyBookActivity> extends BaseActivity_ViewBinding<T> {
  private View titleBackView;

  public MyBookActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // A single lookup feeds both the field and the click binding. A missing view, or one that is
    // not a TextView, fails here with a message naming both.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onClick'");
    target.tvTitleBack = Utils.castView(view, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.listExpandBooks = Utils.findRequiredViewAsType(source, R.id.listExpandBooks, "field 'listExpandBooks'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    // Taken before the parent unbind so this activity's fields can still be reset.
    MyBookActivity target = this.target;
    super.unbind();

    target.tvTitleBack = null;
    target.tvTitleTitle = null;
    target.rlCommonTitle = null;
    target.listExpandBooks = null;

    // The listener is detached before the reference is dropped; unbind can run only once, since a
    // second call would dereference null here.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
