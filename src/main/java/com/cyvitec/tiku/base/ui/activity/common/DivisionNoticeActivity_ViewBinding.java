/*
 * Butter Knife binding for DivisionNoticeActivity. The constructor finds four views by id and
 * assigns them to the activity's fields. It wires tvWeixin's long press to onLongClick, and the
 * save-picture and close views to onClick. The three listener views are kept in fields so that
 * unbind can detach their listeners and clear every reference again.
 */
package com.cyvitec.tiku.base.ui.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class DivisionNoticeActivity_ViewBinding implements Unbinder {
  private DivisionNoticeActivity target;

  private View tvWeixinView;

  private View tvSavePicView;

  private View ivCloseView;

  @UiThread
  public DivisionNoticeActivity_ViewBinding(DivisionNoticeActivity target) {
    // Binds against the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DivisionNoticeActivity_ViewBinding(final DivisionNoticeActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the inflated layout lacks the id, and the message names the
    // field or method.
    target.tv_class_info = Utils.findRequiredViewAsType(source, R.id.tv_class_info, "field 'tv_class_info'", TextView.class);
    target.tv_class_label = Utils.findRequiredViewAsType(source, R.id.tv_class_label, "field 'tv_class_label'", TextView.class);
    target.iv_class_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_class_qrcode, "field 'iv_class_qrcode'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvWeixin, "field 'tvWeixin' and method 'onLongClick'");
    target.tvWeixin = Utils.castView(view, R.id.tvWeixin, "field 'tvWeixin'", TextView.class);
    tvWeixinView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_pic, "method 'onClick'");
    tvSavePicView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled on the main thread, so a double tap cannot start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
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
    DivisionNoticeActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_info = null;
    target.tv_class_label = null;
    target.iv_class_qrcode = null;
    target.tvWeixin = null;

    tvWeixinView.setOnLongClickListener(null);
    tvWeixinView = null;
    tvSavePicView.setOnClickListener(null);
    tvSavePicView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
