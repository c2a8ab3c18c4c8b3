/*
 * Connects an OrderDetailActivity to its layout: the constructor looks up each view by resource
 * id, casts it to the field's type and writes it straight into the activity's package-visible
 * fields, then routes clicks on the contact icon to the activity's onClick. unbind reverses this
 * by nulling every bound field and detaching that listener, so the activity no longer points at
 * its views after teardown. Binding must happen after the activity's content view is set, and
 * unbind may be called once.
 */
package com.cyvitec.tiku.base.ui.activity.order;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.common.CommonErrorView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it and uses the null value to detect a repeated call.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the listener from the contact view; the other views get no
   * listener, so they need no such reference.
   */
  private View view2131428756;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Defaults the search root to the window's decor view, which contains the whole content
    // layout, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is missing
    // from source or the view is not of the given class, so a layout change that drops or retypes
    // a view fails here at bind time.
    target.TvCoursePrice = Utils.findRequiredViewAsType(source, R.id.TvCoursePrice, "field 'TvCoursePrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'tvPayPrice'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tvCouponPrice, "field 'tvCouponPrice'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tvValidTime, "field 'tvValidTime'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.ivOrderState, "field 'ivOrderState'", ImageView.class);
    // The contact view is fetched once as a plain View so that the same instance is cast into the
    // field and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.tvContact, "field 'tvContact' and method 'onClick'");
    target.tvContact = Utils.castView(view, R.id.tvContact, "field 'tvContact'", ImageView.class);
    view2131428756 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPayWay = Utils.findRequiredViewAsType(source, R.id.llPayWay, "field 'llPayWay'", LinearLayout.class);
    target.llValidTime = Utils.findRequiredViewAsType(source, R.id.llValidTime, "field 'llValidTime'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    // Bound without a type check because the field is a plain View.
    target.viewLineAdddress = Utils.findRequiredView(source, R.id.viewLineAdddress, "field 'viewLineAdddress'");
    // Only the stub itself is bound; whatever it inflates later is not covered by these bindings.
    target.mLiveClassTimeStub = Utils.findRequiredViewAsType(source, R.id.order_detail_live_class_time_layout, "field 'mLiveClassTimeStub'", ViewStub.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.common_error_view, "field 'mErrorView'", CommonErrorView.class);
    target.recyclerViewCourses = Utils.findRequiredViewAsType(source, R.id.recyleview_courses, "field 'recyclerViewCourses'", RecyclerView.class);
    target.llUnionCutPrice = Utils.findRequiredViewAsType(source, R.id.ll_union_cut_price, "field 'llUnionCutPrice'", LinearLayout.class);
    target.viewUnionLine = Utils.findRequiredView(source, R.id.view_union_line, "field 'viewUnionLine'");
    target.tvUnionCutPrice = Utils.findRequiredViewAsType(source, R.id.tvUnionCutPrice, "field 'tvUnionCutPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Clearing target below makes any second call fail here instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TvCoursePrice = null;
    target.tvPayPrice = null;
    target.tvCouponPrice = null;
    target.tvOrderId = null;
    target.tvValidTime = null;
    target.tvCreateTime = null;
    target.tvPayWay = null;
    target.tvAddress = null;
    target.tvOrderState = null;
    target.ivOrderState = null;
    target.tvContact = null;
    target.llPayWay = null;
    target.llValidTime = null;
    target.llAddress = null;
    target.viewLineAdddress = null;
    target.mLiveClassTimeStub = null;
    target.mErrorView = null;
    target.recyclerViewCourses = null;
    target.llUnionCutPrice = null;
    target.viewUnionLine = null;
    target.tvUnionCutPrice = null;

    // Removing the listener drops the anonymous class's reference to the activity, which the view
    // would otherwise keep.
    view2131428756.setOnClickListener(null);
    view2131428756 = null;
  }
}
