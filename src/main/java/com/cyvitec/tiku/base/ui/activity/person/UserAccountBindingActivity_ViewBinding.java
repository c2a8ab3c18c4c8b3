/*
 * Connects UserAccountBindingActivity's three TextView fields and its click handler to the
 * inflated layout. The constructor looks up each view by id, failing if a view is missing or has
 * the wrong type. It routes clicks on tvTabButtonWeixin and tvTabButtonPhone to
 * target.onViewClicked through a DebouncingOnClickListener. unbind nulls the fields, detaches both
 * listeners and clears target, so calling it twice throws IllegalStateException.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class UserAccountBindingActivity_ViewBinding implements Unbinder {
  private UserAccountBindingActivity target;

  /**
   * Kept so that unbind can detach the click listener even after it has nulled the matching target
   * field.
   */
  private View tvTabButtonWeixinView;

  private View tvTabButtonPhoneView;

  @UiThread
  public UserAccountBindingActivity_ViewBinding(UserAccountBindingActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAccountBindingActivity_ViewBinding(final UserAccountBindingActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTabValuePhone = Utils.findRequiredViewAsType(source, R.id.tvTabValuePhone, "field 'tvTabValuePhone'", TextView.class);
    target.tvTabValueWeixin = Utils.findRequiredViewAsType(source, R.id.tvTabValueWeixin, "field 'tvTabValueWeixin'", TextView.class);
    // This view is both a field and a click source, so it is looked up once and then cast. The
    // cast fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvTabButtonWeixin, "field 'tvTabButtonWeixin' and method 'onViewClicked'");
    target.tvTabButtonWeixin = Utils.castView(view, R.id.tvTabButtonWeixin, "field 'tvTabButtonWeixin'", TextView.class);
    tvTabButtonWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabButtonPhone, "method 'onViewClicked'");
    tvTabButtonPhoneView = view;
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
    UserAccountBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are released, so a repeated unbind stops at the check
    // above.
    this.target = null;

    target.tvTabValuePhone = null;
    target.tvTabValueWeixin = null;
    target.tvTabButtonWeixin = null;

    tvTabButtonWeixinView.setOnClickListener(null);
    tvTabButtonWeixinView = null;
    tvTabButtonPhoneView.setOnClickListener(null);
    tvTabButtonPhoneView = null;
  }
}
