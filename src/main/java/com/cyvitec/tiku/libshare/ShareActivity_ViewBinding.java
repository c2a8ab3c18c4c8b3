/*
 * Binds ShareActivity's five option views and its cancel button. Each view is checked to exist and
 * to have the right type, and every click goes through a debouncing listener to onButterClick. The
 * constructor has to run before any click can reach the activity. unbind undoes the work exactly
 * once: it clears the activity's view fields and detaches each listener.
 */
package com.cyvitec.tiku.libshare;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private ShareActivity target;

  /**
   * Each view field keeps its bound view so unbind can remove the listener after the activity's
   * own field has been cleared.
   */
  private View viewAppInvate;

  private View viewQQ;

  private View viewQzone;

  private View viewWeiXin;

  private View viewWeiXinFriend;

  private View viewCancel;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the root, so every bound id must be found in the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the quoted text names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.tvAppInvate, "field 'tvAppInvate' and method 'onButterClick'");
    target.tvAppInvate = Utils.castView(view, R.id.tvAppInvate, "field 'tvAppInvate'", TextView.class);
    viewAppInvate = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a fast double tap reaches onButterClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareQQ, "field 'tvShareQQ' and method 'onButterClick'");
    target.tvShareQQ = Utils.castView(view, R.id.tvShareQQ, "field 'tvShareQQ'", TextView.class);
    viewQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareQzone, "field 'tvShareQzone' and method 'onButterClick'");
    target.tvShareQzone = Utils.castView(view, R.id.tvShareQzone, "field 'tvShareQzone'", TextView.class);
    viewQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareWeiXin, "field 'tvShareWeiXin' and method 'onButterClick'");
    target.tvShareWeiXin = Utils.castView(view, R.id.tvShareWeiXin, "field 'tvShareWeiXin'", TextView.class);
    viewWeiXin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareWeiXinFriend, "field 'tvShareWeiXinFriend' and method 'onButterClick'");
    target.tvShareWeiXinFriend = Utils.castView(view, R.id.tvShareWeiXinFriend, "field 'tvShareWeiXinFriend'", TextView.class);
    viewWeiXinFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterClick(p0);
      }
    });
    // The cancel button is needed only for its click, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onButterClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppInvate = null;
    target.tvShareQQ = null;
    target.tvShareQzone = null;
    target.tvShareWeiXin = null;
    target.tvShareWeiXinFriend = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    viewAppInvate.setOnClickListener(null);
    viewAppInvate = null;
    viewQQ.setOnClickListener(null);
    viewQQ = null;
    viewQzone.setOnClickListener(null);
    viewQzone = null;
    viewWeiXin.setOnClickListener(null);
    viewWeiXin = null;
    viewWeiXinFriend.setOnClickListener(null);
    viewWeiXinFriend = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
