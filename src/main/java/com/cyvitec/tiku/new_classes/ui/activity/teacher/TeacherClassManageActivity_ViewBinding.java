/*
 * Binds the class-management screen's views into the activity's fields and sends clicks on four
 * views to the activity's single onViewClick handler. The constructor looks up every view under a
 * root view and fails at once if one is missing or has the wrong type. It keeps the four clickable
 * views so that unbind can detach their listeners. unbind may run only once, and afterwards the
 * activity's bound fields are null.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.new_classes.R;

public class TeacherClassManageActivity_ViewBinding implements Unbinder {
  private TeacherClassManageActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other three View fields serve
   * the same purpose.
   */
  private View tvNextInviteView;

  private View tvDeleteClassView;

  private View rlClassNameView;

  private View rlClassmatesView;

  @UiThread
  public TeacherClassManageActivity_ViewBinding(TeacherClassManageActivity target) {
    // Searches from the window's decor view, so the ids can sit anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherClassManageActivity_ViewBinding(final TeacherClassManageActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source or if it is not a TextView, so the layout
    // and these fields must stay in step.
    target.tvClassNum = Utils.findRequiredViewAsType(source, R.id.tvClassNum, "field 'tvClassNum'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvClassmatesNum = Utils.findRequiredViewAsType(source, R.id.tvClassmatesNum, "field 'tvClassmatesNum'", TextView.class);
    target.llClassListEmptyLayout = Utils.findRequiredViewAsType(source, R.id.llClassListEmptyLayout, "field 'llClassListEmptyLayout'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tvNextInvite, "method 'onViewClick'");
    tvNextInviteView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share this handler, which has to tell them apart by view id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeleteClass, "method 'onViewClick'");
    tvDeleteClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClassName, "method 'onViewClick'");
    rlClassNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClassmates, "method 'onViewClick'");
    rlClassmatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherClassManageActivity target = this.target;
    // Because the target is nulled just below, any later call trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassNum = null;
    target.tvClassName = null;
    target.tvClassmatesNum = null;
    target.llClassListEmptyLayout = null;

    // Removing the listeners drops each anonymous listener's captured reference to the activity.
    tvNextInviteView.setOnClickListener(null);
    tvNextInviteView = null;
    tvDeleteClassView.setOnClickListener(null);
    tvDeleteClassView = null;
    rlClassNameView.setOnClickListener(null);
    rlClassNameView = null;
    rlClassmatesView.setOnClickListener(null);
    rlClassmatesView = null;
  }
}
