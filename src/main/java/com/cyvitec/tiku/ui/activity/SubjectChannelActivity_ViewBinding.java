/*
 * Wires the subject-channel screen's title-bar and content views into the target activity's fields
 * and removes those links again on unbind. The constructor looks up each view in the source
 * hierarchy and assigns it to a field on the target. The three title-bar text views also get a
 * debounced click listener that forwards to the activity's single onClick. The three clicked views
 * are also kept in this binding's own fields, so unbind can detach their listeners after clearing
 * the target's fields.
 */
package com.cyvitec.tiku.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;

public class SubjectChannelActivity_ViewBinding<T extends SubjectChannelActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listener from this view; the backView and titleView
   * fields below serve the same purpose.
   */
  private View rightView;

  private View backView;

  private View titleView;

  public SubjectChannelActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with an exception naming the field and method if the layout lacks
    // this id, so a renamed or removed view shows up as soon as the activity binds.
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    rightView = view;
    // Every title-bar click goes to the same target.onClick, which has to tell the three views
    // apart by id; the debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onClick'");
    target.tvTitleBack = Utils.castView(view, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleTitle, "field 'tvTitleTitle' and method 'onClick'");
    target.tvTitleTitle = Utils.castView(view, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are only stored as fields and get no listener, so unbind clears them without
    // touching listeners.
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.linNoData, "field 'linNoData'", LinearLayout.class);
    target.linSubjectChannelContent = Utils.findRequiredViewAsType(source, R.id.linSubjectChannelContent, "field 'linSubjectChannelContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the parent unbind runs, and all later clearing goes
    // through that local.
    T target = this.target;

    super.unbind();

    target.tvTitleRight = null;
    target.tvTitleBack = null;
    target.tvTitleTitle = null;
    target.imgArrow = null;
    target.viewDivider = null;
    target.rlCommonTitle = null;
    target.linNoData = null;
    target.linSubjectChannelContent = null;

    // Listeners are removed before the references are dropped so these views stop calling into the
    // activity after unbinding.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
