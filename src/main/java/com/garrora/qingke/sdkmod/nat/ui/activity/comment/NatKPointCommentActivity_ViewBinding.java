/*
 * Binds the five view fields of NatKPointCommentActivity by id from a root view. Clicks on cancel,
 * commit and the empty area are routed to the activity's onClick(View) through
 * DebouncingOnClickListener. The one-argument constructor uses the window's decor view as the
 * root. unbind clears the fields and detaches the listeners. It may run only once, and a second
 * call throws IllegalStateException.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.ui.widget.MultiStarCommentGroup;

public class NatKPointCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there, so it also marks whether the bindings are still live.
   */
  private NatKPointCommentActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view518b;

  private View view5138;

  private View view53c5;

  @UiThread
  public NatKPointCommentActivity_ViewBinding(NatKPointCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NatKPointCommentActivity_ViewBinding(final NatKPointCommentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is of another type, so the
    // layout must contain all five.
    target.llStartLayout = Utils.findRequiredViewAsType(source, R.id.ll_start_layout, "field 'llStartLayout'", MultiStarCommentGroup.class);
    target.tvCommentTrip = Utils.findRequiredViewAsType(source, R.id.tv_comment_trip, "field 'tvCommentTrip'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCommentNotice = Utils.findRequiredViewAsType(source, R.id.tv_comment_notice, "field 'tvCommentNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view518b = view;
    // The debouncing listener drops clicks that come right after another one, in addition to the
    // activity's own 500 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view5138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEmptyLayout, "method 'onClick'");
    view53c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NatKPointCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.llStartLayout = null;
    target.tvCommentTrip = null;
    target.etComment = null;
    target.recyclerView = null;
    target.tvCommentNotice = null;

    // Detaching the listeners stops the views from calling back into the released activity.
    view518b.setOnClickListener(null);
    view518b = null;
    view5138.setOnClickListener(null);
    view5138 = null;
    view53c5.setOnClickListener(null);
    view53c5 = null;
  }
}
