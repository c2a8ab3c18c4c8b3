/*
 * Connects the activity's view fields to the inflated layout and routes clicks on the back and
 * save title buttons to its onClick. The constructor looks up each view by id and assigns it to
 * the target. unbind later clears those fields and removes the two click listeners whose views it
 * kept.
 */
package com.cyvitec.tiku.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;

public class SelectBookVersionActivity_ViewBinding<T extends SelectBookVersionActivity> extends BaseActivity_ViewBinding<T> {
  private View tvTitleBackView;

  private View tvTitleRightView;

  public SelectBookVersionActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with an error naming this description if the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onClick'");
    target.tvTitleBack = Utils.castView(view, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    tvTitleBackView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a rapid double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.listBookVersion = Utils.findRequiredViewAsType(source, R.id.listBookVersion, "field 'listBookVersion'", ListView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before the base unbind so that its fields can still be cleared
    // afterwards.
    SelectBookVersionActivity target = this.target;
    super.unbind();

    target.tvTitleBack = null;
    target.tvTitleRight = null;
    target.tvTitleTitle = null;
    target.rlCommonTitle = null;
    target.listBookVersion = null;

    // The listeners are removed so these views no longer call back into the activity.
    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
