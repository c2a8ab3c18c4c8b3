/*
 * Binds three TextView fields of WeixinFocusActivity and routes clicks on tv_focus and
 * iv_focus_close to its onClick. Both clicks go through debouncing listeners, which collapse rapid
 * repeated taps. The clickable views are kept so unbind can detach their listeners as well as null
 * the fields.
 */
package com.cyvitec.tiku.base.ui.activity.studycoin.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class WeixinFocusActivity_ViewBinding implements Unbinder {
  private WeixinFocusActivity target;

  /**
   * Kept only so unbind can remove the listener; iv_focus_close has no field in the activity.
   */
  private View tvFocusView;

  private View ivFocusCloseView;

  @UiThread
  public WeixinFocusActivity_ViewBinding(WeixinFocusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeixinFocusActivity_ViewBinding(final WeixinFocusActivity target, View source) {
    this.target = target;

    target.tv_focus_intro = Utils.findRequiredViewAsType(source, R.id.tv_focus_intro, "field 'tv_focus_intro'", TextView.class);
    View view;
    // tv_focus is both a field and a click source, so it is found once and then cast, rather than
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'onClick'");
    target.tv_focus = Utils.castView(view, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_focus_close, "method 'onClick'");
    ivFocusCloseView = view;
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
    WeixinFocusActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_focus_intro = null;
    target.tv_focus = null;
    target.tvTitle = null;

    // Clearing the listeners drops the anonymous listeners that hold the activity, so the views no
    // longer reference it.
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    ivFocusCloseView.setOnClickListener(null);
    ivFocusCloseView = null;
  }
}
