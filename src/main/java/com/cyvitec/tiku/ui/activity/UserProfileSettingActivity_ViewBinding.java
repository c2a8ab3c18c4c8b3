/*
 * Binds the profile settings screen's views to the target activity with Butter Knife, after the
 * base binding has bound its own. The constructor looks up each required view by id and casts it
 * into the matching target field. For clickable rows it also keeps the view and attaches a
 * debouncing listener that sends each click to target.onClick, so one method serves all rows and
 * tells them apart by the clicked view. unbind undoes this in order: base bindings, then target
 * fields, then listeners and kept views. It relies on every kept view having been set, so it can
 * run only once.
 */
package com.cyvitec.tiku.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.CircleImageView;

public class UserProfileSettingActivity_ViewBinding<T extends UserProfileSettingActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
  /**
   * Each kept View field holds a clickable view only so that unbind can remove its listener; none
   * is read anywhere else here.
   */
  private View nicknameLayoutView;

  private View sexLayoutView;

  private View areaLayoutView;

  private View schoolLayoutView;

  private View genderLayoutView;

  private View courseLayoutView;

  private View passwordLayoutView;

  private View phoneLayoutView;

  private View hobbyLayoutView;

  private View titleBackView;

  private View headLayoutView;

  public UserProfileSettingActivity_ViewBinding(final T target, View source) {
    // The base binding runs first and binds the views the base activity declares, before this
    // class adds the profile rows.
    super(target, source);

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field and method in that error; castView then throws if the view is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.nickname_layout, "field 'nicknameLayout' and method 'onClick'");
    target.nicknameLayout = Utils.castView(view, R.id.nickname_layout, "field 'nicknameLayout'", RelativeLayout.class);
    nicknameLayoutView = view;
    // DebouncingOnClickListener drops any click that lands before the re-enable it posts to the
    // main thread has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_layout, "field 'sex_layout' and method 'onClick'");
    target.sex_layout = Utils.castView(view, R.id.sex_layout, "field 'sex_layout'", RelativeLayout.class);
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_layout, "field 'area_layout' and method 'onClick'");
    target.area_layout = Utils.castView(view, R.id.area_layout, "field 'area_layout'", RelativeLayout.class);
    areaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_layout, "field 'school_layout' and method 'onClick'");
    target.school_layout = Utils.castView(view, R.id.school_layout, "field 'school_layout'", RelativeLayout.class);
    schoolLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_layout, "field 'gender_layout' and method 'onClick'");
    target.gender_layout = Utils.castView(view, R.id.gender_layout, "field 'gender_layout'", RelativeLayout.class);
    genderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_layout, "field 'course_layout' and method 'onClick'");
    target.course_layout = Utils.castView(view, R.id.course_layout, "field 'course_layout'", RelativeLayout.class);
    courseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // student_layout is bound as a field only and gets no listener, so taps on it never reach
    // onClick.
    target.student_layout = Utils.findRequiredViewAsType(source, R.id.student_layout, "field 'student_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.password_layout, "field 'password_layout' and method 'onClick'");
    target.password_layout = Utils.castView(view, R.id.password_layout, "field 'password_layout'", RelativeLayout.class);
    passwordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phone_layout' and method 'onClick'");
    target.phone_layout = Utils.castView(view, R.id.phone_layout, "field 'phone_layout'", RelativeLayout.class);
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hobby_layout, "field 'hobby_layout' and method 'onClick'");
    // hobby_layout is cast to LinearLayout, unlike the other rows, so changing its type in the
    // layout means changing this cast too.
    target.hobby_layout = Utils.castView(view, R.id.hobby_layout, "field 'hobby_layout'", LinearLayout.class);
    hobbyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The level row, the title bar and the avatar image are bound without listeners.
    target.level_layout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'level_layout'", RelativeLayout.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    // tvTitleBack and head_layout get listeners but no target field, so their description names
    // only the method.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_layout, "method 'onClick'");
    headLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind, so the fields below can still be
    // cleared after the base class has done its own teardown.
    T target = this.target;

    super.unbind();
    target.nicknameLayout = null;
    target.sex_layout = null;
    target.area_layout = null;
    target.school_layout = null;
    target.gender_layout = null;
    target.course_layout = null;
    target.student_layout = null;
    target.password_layout = null;
    target.phone_layout = null;
    target.hobby_layout = null;
    target.level_layout = null;
    target.rlCommonTitle = null;
    target.circleImageView = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the activity; the kept view is then dropped as well.
    nicknameLayoutView.setOnClickListener(null);
    nicknameLayoutView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    areaLayoutView.setOnClickListener(null);
    areaLayoutView = null;
    schoolLayoutView.setOnClickListener(null);
    schoolLayoutView = null;
    genderLayoutView.setOnClickListener(null);
    genderLayoutView = null;
    courseLayoutView.setOnClickListener(null);
    courseLayoutView = null;
    passwordLayoutView.setOnClickListener(null);
    passwordLayoutView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    hobbyLayoutView.setOnClickListener(null);
    hobbyLayoutView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
  }
}
