/*
 * Binds the room-settings screen's views onto a RoomSetActivity and routes their clicks to its
 * onClick. The constructor looks up required views by id, storing six of them in the activity's
 * fields and wiring three click targets, while the base binding class handles its own views
 * through the super calls. unbind clears those fields and listeners and nulls the kept view
 * references, so calling it a second time would hit the nulled references.
 */
package com.cyvitec.tiku.ui.activity.room;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class RoomSetActivity_ViewBinding<T extends RoomSetActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the listener; the title's right and back views are not stored
   * on the activity itself.
   */
  private View tvTitleRightView;

  private View tvTitleBackView;

  private View tvNetErrorView;

  public RoomSetActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.inRoomSetTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.recyclerTopic = Utils.findRequiredViewAsType(source, R.id.recyclerTopic, "field 'recyclerTopic'", RecyclerView.class);
    target.recyclerTimeNum = Utils.findRequiredViewAsType(source, R.id.recyclerTimeNum, "field 'recyclerTimeNum'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvNetError, "field 'tvNetError' and method 'onClick'");
    target.tvNetError = Utils.castView(view, R.id.tvNetError, "field 'tvNetError'", TextView.class);
    tvNetErrorView = view;
    // Every click target forwards to the same target.onClick, which must tell them apart by the
    // view passed in; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llErrorContent = Utils.findRequiredViewAsType(source, R.id.llErrorContent, "field 'llErrorContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClick'");
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    tvTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind so that the fields below are cleared on the activity bound at
    // construction, whatever the superclass does with its own reference.
    T target = this.target;
    super.unbind();

    target.rlCommonTitle = null;
    target.recyclerTopic = null;
    target.recyclerTimeNum = null;
    target.pbLoading = null;
    target.tvNetError = null;
    target.llErrorContent = null;

    tvNetErrorView.setOnClickListener(null);
    tvNetErrorView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
  }
}
