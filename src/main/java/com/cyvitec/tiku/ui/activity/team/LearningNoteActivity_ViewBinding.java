/*
 * Binds the activity's title and content views by id after the base class's bindings, and routes
 * clicks on both title views to target.onClick through debouncing listeners. unbind reverses this:
 * it nulls every bound field and removes the two click listeners, so the views stop calling into
 * the activity.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

public class LearningNoteActivity_ViewBinding<T extends LearningNoteActivity>  extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
  /**
   * Both views are kept so unbind can remove the click listeners set on them.
   */
  private View titleRightView;
  private View titleBackView;

  public LearningNoteActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    // findRequiredView looks up the view that both the field and the click handler need; castView
    // then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onClick'");
    target.tvTitleBack = Utils.castView(view, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.linNoData, "field 'linNoData'", LinearLayout.class);
    target.linLearnNoteContent = Utils.findRequiredViewAsType(source, R.id.linLearnNoteContent, "field 'linLearnNoteContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is held in a local before super.unbind(), and the fields below are cleared through
    // that local.
    T target = this.target;
    super.unbind();

    target.tvTitleRight = null;
    target.tvTitleBack = null;
    target.tvTitleTitle = null;
    target.rlCommonTitle = null;
    target.linNoData = null;
    target.linLearnNoteContent = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
