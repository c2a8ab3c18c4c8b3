/*
 * Binds StudyCoinInviteActivity's annotated fields to views found under a root view. It also wires
 * the five clickable views to the activity's onClick through debouncing listeners. unbind reverses
 * both steps. The target field acts as the state flag: it is set by the constructor and cleared by
 * the first unbind, so a second unbind throws.
 */
package com.cyvitec.tiku.base.ui.activity.studycoin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class StudyCoinInviteActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to detect a second call.
   */
  private StudyCoinInviteActivity target;

  /**
   * Each of these fields keeps a clicked view so that unbind can remove its listener.
   */
  private View view2131428926;

  private View view2131428927;

  private View view2131428924;

  private View view2131428925;

  private View view2131427915;

  @UiThread
  public StudyCoinInviteActivity_ViewBinding(StudyCoinInviteActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyCoinInviteActivity_ViewBinding(final StudyCoinInviteActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type. The quoted text names the field
    // in that error.
    target.tv_invite_person_info = Utils.findRequiredViewAsType(source, R.id.tv_invite_person_info, "field 'tv_invite_person_info'", TextView.class);
    target.tv_invite_intro = Utils.findRequiredViewAsType(source, R.id.tv_invite_intro, "field 'tv_invite_intro'", TextView.class);
    target.ll_bottom_users_list = Utils.findRequiredViewAsType(source, R.id.ll_bottom_users_list, "field 'll_bottom_users_list'", LinearLayout.class);
    target.line_user_top = Utils.findRequiredView(source, R.id.line_user_top, "field 'line_user_top'");
    view = Utils.findRequiredView(source, R.id.tvShareWeiXin, "method 'onClick'");
    view2131428926 = view;
    // The debouncing listener ignores a second click that arrives in quick succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareWeiXinFriend, "method 'onClick'");
    view2131428927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareQQ, "method 'onClick'");
    view2131428924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareQzone, "method 'onClick'");
    view2131428925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131427915 = view;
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
    StudyCoinInviteActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_invite_person_info = null;
    target.tv_invite_intro = null;
    target.ll_bottom_users_list = null;
    target.line_user_top = null;

    // Removing the listeners drops the anonymous listeners, which each hold a reference to the
    // activity.
    view2131428926.setOnClickListener(null);
    view2131428926 = null;
    view2131428927.setOnClickListener(null);
    view2131428927 = null;
    view2131428924.setOnClickListener(null);
    view2131428924 = null;
    view2131428925.setOnClickListener(null);
    view2131428925 = null;
    view2131427915.setOnClickListener(null);
    view2131427915 = null;
  }
}
