/*
 * Finds SensorsDebugActivity's details-overlay views under a root view, stores them in the
 * activity's fields, and sends clicks on tvDetailsBack, tvLast and tvNext to its onViewClicked.
 * The one-argument constructor uses the activity window's decor view as the root. The three
 * clickable views are also kept here so that unbind can remove their listeners. After unbind
 * clears target, a second call throws.
 */
package com.cyvitec.tiku.base.ui.activity.sensors;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class SensorsDebugActivity_ViewBinding implements Unbinder {
  private SensorsDebugActivity target;

  private View view2131428801;

  private View view2131428841;

  private View view2131428869;

  @UiThread
  public SensorsDebugActivity_ViewBinding(SensorsDebugActivity target) {
    // Every id bound below must exist somewhere in the window's view tree, or binding fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SensorsDebugActivity_ViewBinding(final SensorsDebugActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the field description, when the id is missing or the
    // view has another class.
    target.detailsLayout = Utils.findRequiredViewAsType(source, R.id.event_details_layout, "field 'detailsLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvDetailsBack, "field 'tvDetailsBack' and method 'onViewClicked'");
    target.tvDetailsBack = Utils.castView(view, R.id.tvDetailsBack, "field 'tvDetailsBack'", TextView.class);
    view2131428801 = view;
    // Clicks that come while an earlier debounced click is still pending are dropped, so one tap
    // gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tvUserId, "field 'tvUserId'", TextView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tvActivityName, "field 'tvActivityName'", TextView.class);
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tvEventName, "field 'tvEventName'", TextView.class);
    target.tvEventTime = Utils.findRequiredViewAsType(source, R.id.tvEventTime, "field 'tvEventTime'", TextView.class);
    target.tvEventInfo = Utils.findRequiredViewAsType(source, R.id.tvEventInfo, "field 'tvEventInfo'", TextView.class);
    // bottomLayout is bound with no cast because the activity declares it as a plain View.
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    view = Utils.findRequiredView(source, R.id.tvLast, "field 'tvLast' and method 'onViewClicked'");
    target.tvLast = Utils.castView(view, R.id.tvLast, "field 'tvLast'", TextView.class);
    view2131428841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    view2131428869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorsDebugActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that was set during binding, including the clickable views that also have
    // listeners.
    target.detailsLayout = null;
    target.tvDetailsBack = null;
    target.tvUserId = null;
    target.tvActivityName = null;
    target.tvEventName = null;
    target.tvEventTime = null;
    target.tvEventInfo = null;
    target.bottomLayout = null;
    target.tvLast = null;
    target.tvNext = null;

    // Removing the listeners drops the anonymous listener objects, which hold the activity as
    // target.
    view2131428801.setOnClickListener(null);
    view2131428801 = null;
    view2131428841.setOnClickListener(null);
    view2131428841 = null;
    view2131428869.setOnClickListener(null);
    view2131428869 = null;
  }
}
