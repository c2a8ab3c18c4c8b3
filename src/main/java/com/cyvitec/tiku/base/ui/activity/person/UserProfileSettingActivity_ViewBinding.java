/*
 * Butter Knife view binding for the profile screen. The constructor looks up each required view,
 * assigns it to the activity's annotated field and attaches a click listener that forwards to
 * onClick. The clickable views are also kept here so that unbind can later remove their listeners.
 * unbind clears fields and listeners and may run only once per binding.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.CircleImageView;

/**
 * Holds the target and every clicked view, so unbind can detach listeners without searching again.
 */
public class UserProfileSettingActivity_ViewBinding implements Unbinder {
  private UserProfileSettingActivity target;

  /**
   * The title-back and head views have no activity field, so these are the only references unbind
   * can use.
   */
  private View nicknameLayoutView;
  private View sexLayoutView;
  private View areaLayoutView;
  private View genderLayoutView;
  private View phoneLayoutView;
  private View tvTitleBackView;
  private View headLayoutView;

  @UiThread
  public UserProfileSettingActivity_ViewBinding(UserProfileSettingActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's layout can be
    // reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfileSettingActivity_ViewBinding(final UserProfileSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, if the id is absent; castView throws if
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.nickname_layout, "field 'nicknameLayout' and method 'onClick'");
    target.nicknameLayout = Utils.castView(view, R.id.nickname_layout, "field 'nicknameLayout'", RelativeLayout.class);
    nicknameLayoutView = view;
    // The debouncing listener drops a click that arrives right after another, then hands the view
    // to onClick, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_layout, "field 'sex_layout' and method 'onClick'");
    target.sex_layout = Utils.castView(view, R.id.sex_layout, "field 'sex_layout'", RelativeLayout.class);
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_layout, "field 'area_layout' and method 'onClick'");
    target.area_layout = Utils.castView(view, R.id.area_layout, "field 'area_layout'", RelativeLayout.class);
    areaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_layout, "field 'gender_layout' and method 'onClick'");
    target.gender_layout = Utils.castView(view, R.id.gender_layout, "field 'gender_layout'", RelativeLayout.class);
    genderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Rows without a click handler are found and cast in one step and are not retained here.
    target.student_layout = Utils.findRequiredViewAsType(source, R.id.student_layout, "field 'student_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phone_layout' and method 'onClick'");
    target.phone_layout = Utils.castView(view, R.id.phone_layout, "field 'phone_layout'", RelativeLayout.class);
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.level_layout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'level_layout'", RelativeLayout.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    // Listener-only binding: no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    tvTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_layout, "method 'onClick'");
    headLayoutView = view;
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
    UserProfileSettingActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so it stops referencing views after unbind.
    target.nicknameLayout = null;
    target.sex_layout = null;
    target.area_layout = null;
    target.gender_layout = null;
    target.student_layout = null;
    target.phone_layout = null;
    target.level_layout = null;
    target.rlCommonTitle = null;
    target.circleImageView = null;

    // Removing listeners releases the anonymous classes that capture the activity.
    nicknameLayoutView.setOnClickListener(null);
    nicknameLayoutView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    areaLayoutView.setOnClickListener(null);
    areaLayoutView = null;
    genderLayoutView.setOnClickListener(null);
    genderLayoutView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
  }
}
