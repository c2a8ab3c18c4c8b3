/*
 * Connects ClassesCompleteActivity's annotated fields to views found under a source view, which
 * defaults to the window's decor view. Clicks on tvStudy and on the own-rank row are routed to the
 * activity's onClick. Every lookup is required, so a missing id or a wrong view type fails at bind
 * time with a message that names the field. unbind clears the fields and the listeners once, and a
 * second call throws IllegalStateException.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;

public class ClassesCompleteActivity_ViewBinding implements Unbinder {
  private ClassesCompleteActivity target;

  private View tvStudyView;

  private View rlItemContentRootSelfView;

  @UiThread
  public ClassesCompleteActivity_ViewBinding(ClassesCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassesCompleteActivity_ViewBinding(final ClassesCompleteActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvStudy, "field 'tvStudy' and method 'onClick'");
    target.tvStudy = Utils.castView(view, R.id.tvStudy, "field 'tvStudy'", TextView.class);
    tvStudyView = view;
    // DebouncingOnClickListener drops rapid repeat taps before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmptyDesc = Utils.findRequiredViewAsType(source, R.id.tvEmptyDesc, "field 'tvEmptyDesc'", TextView.class);
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rlEmptyView, "field 'rlEmptyView'", RelativeLayout.class);
    target.rlDataView = Utils.findRequiredViewAsType(source, R.id.rlDataView, "field 'rlDataView'", RelativeLayout.class);
    target.llMyRank = Utils.findRequiredViewAsType(source, R.id.llMyRank, "field 'llMyRank'", LinearLayout.class);
    // This row has no field in the activity; the reference is kept only so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.rl_item_content_root_self, "method 'onClick'");
    rlItemContentRootSelfView = view;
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
    ClassesCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above instead of clearing the
    // fields again.
    this.target = null;

    target.tvTitleTitle = null;
    target.tvStudy = null;
    target.tvEmptyDesc = null;
    target.rlEmptyView = null;
    target.rlDataView = null;
    target.llMyRank = null;

    tvStudyView.setOnClickListener(null);
    tvStudyView = null;
    rlItemContentRootSelfView.setOnClickListener(null);
    rlItemContentRootSelfView = null;
  }
}
