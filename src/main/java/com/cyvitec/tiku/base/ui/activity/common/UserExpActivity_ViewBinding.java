/*
 * Wires UserExpActivity's five view fields (the level list container, avatar, level text, level
 * shadow and intro text) to their layout ids, and nulls them all on unbind. The one-argument
 * constructor searches the window's decor view.
 */
package com.cyvitec.tiku.base.ui.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class UserExpActivity_ViewBinding implements Unbinder {
  private UserExpActivity target;

  @UiThread
  public UserExpActivity_ViewBinding(UserExpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserExpActivity_ViewBinding(UserExpActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different type, so
    // a layout change shows up as a crash at bind time instead of a null field later.
    target.llLevelDetail = Utils.findRequiredViewAsType(source, R.id.ll_level_detail, "field 'llLevelDetail'", LinearLayout.class);
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.imgUserAvatar, "field 'imgUserAvatar'", ImageView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    target.tvUserLevelShadow = Utils.findRequiredViewAsType(source, R.id.tv_user_level_shadow, "field 'tvUserLevelShadow'", TextView.class);
    target.tvUserIntro = Utils.findRequiredViewAsType(source, R.id.tv_user_intro, "field 'tvUserIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserExpActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released even if the binding object outlives
    // the activity.
    target.llLevelDetail = null;
    target.imgUserAvatar = null;
    target.tvUserLevel = null;
    target.tvUserLevelShadow = null;
    target.tvUserIntro = null;
  }
}
