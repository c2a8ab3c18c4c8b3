/*
 * Binds CreateTeamActivity's views from an inflated layout and undoes that binding later. The
 * constructor looks up each view by id and stores ten of them in the activity's fields. It gives
 * nine views a click listener that forwards to the activity's single onClick(View). unbind() nulls
 * those fields and removes the listeners, so it can run only once: a second call would dereference
 * the listener fields it has already set to null.
 */
package com.cyvitec.tiku.ui.activity.team;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class CreateTeamActivity_ViewBinding<T extends CreateTeamActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these nine fields holds a view whose listener captures the target activity. unbind
   * clears the listener through this reference so the view no longer keeps the activity reachable.
   */
  private View ivTeamIconView;
  private View tvEmptyPersonView;
  private View recyclerViewTeamView;
  private View tvTitleBackView;
  private View llTeamCourseView;
  private View llCourseVersionView;
  private View rlSelectTeamPersonView;
  private View btnCompleteView;
  private View llTeamGradeView;

  public CreateTeamActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with an error that includes this description when the id is absent
    // from the layout. A missing view is therefore caught at bind time rather than showing up
    // later as a null field.
    view = Utils.findRequiredView(source, R.id.ivTeamIcon, "field 'ivTeamIcon' and method 'onClick'");
    // castView checks the found view against CircleImageView and reports the same id and field
    // name if the type does not match.
    target.ivTeamIcon = Utils.castView(view, R.id.ivTeamIcon, "field 'ivTeamIcon'", CircleImageView.class);
    ivTeamIconView = view;
    // Each listener is a DebouncingOnClickListener, which drops repeated clicks arriving in quick
    // succession. It passes the clicked view along, so the activity's onClick has to tell the
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no click handler, so they are found and type-checked in one call and nothing
    // keeps them here; unbind only has to null the activity's fields.
    target.etTeamName = Utils.findRequiredViewAsType(source, R.id.etTeamName, "field 'etTeamName'", EditText.class);
    target.etTeamIntro = Utils.findRequiredViewAsType(source, R.id.etTeamIntro, "field 'etTeamIntro'", EditText.class);
    target.tvTeamIntroNum = Utils.findRequiredViewAsType(source, R.id.tvTeamIntroNum, "field 'tvTeamIntroNum'", TextView.class);
    target.tvTeamCourseName = Utils.findRequiredViewAsType(source, R.id.tvTeamCourseName, "field 'tvTeamCourseName'", TextView.class);
    target.tvTeamGradeName = Utils.findRequiredViewAsType(source, R.id.tvTeamGradeName, "field 'tvTeamGradeName'", TextView.class);
    target.tvTeamCorVerName = Utils.findRequiredViewAsType(source, R.id.tvTeamCorVerName, "field 'tvTeamCorVerName'", TextView.class);
    target.tvTeamPersonNum = Utils.findRequiredViewAsType(source, R.id.tvTeamPersonNum, "field 'tvTeamPersonNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEmptyPerson, "field 'tvEmptyPerson' and method 'onClick'");
    target.tvEmptyPerson = Utils.castView(view, R.id.tvEmptyPerson, "field 'tvEmptyPerson'", TextView.class);
    tvEmptyPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recyclerViewTeam, "field 'recyclerViewTeam' and method 'onClick'");
    target.recyclerViewTeam = Utils.castView(view, R.id.recyclerViewTeam, "field 'recyclerViewTeam'", RecyclerView.class);
    recyclerViewTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views only get a listener and the activity has no field for them, so the
    // found view is kept only in this binding.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    tvTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTeamCourese, "method 'onClick'");
    llTeamCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCourseVersion, "method 'onClick'");
    llCourseVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSelectTeamPerson, "method 'onClick'");
    rlSelectTeamPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComplete, "method 'onClick'");
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTeamGrade, "method 'onClick'");
    llTeamGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, and every field below is cleared
    // through that local.
    CreateTeamActivity target = this.target;
    super.unbind();

    // Nulling the activity's view fields drops its references to the layout; any code that uses
    // them after unbind sees null.
    target.ivTeamIcon = null;
    target.etTeamName = null;
    target.etTeamIntro = null;
    target.tvTeamIntroNum = null;
    target.tvTeamCourseName = null;
    target.tvTeamGradeName = null;
    target.tvTeamCorVerName = null;
    target.tvTeamPersonNum = null;
    target.tvEmptyPerson = null;
    target.recyclerViewTeam = null;

    // Each listener is removed before the view reference is dropped. The listener holds the
    // target, so a view that outlives the activity would otherwise keep it alive.
    ivTeamIconView.setOnClickListener(null);
    ivTeamIconView = null;
    tvEmptyPersonView.setOnClickListener(null);
    tvEmptyPersonView = null;
    recyclerViewTeamView.setOnClickListener(null);
    recyclerViewTeamView = null;
    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
    llTeamCourseView.setOnClickListener(null);
    llTeamCourseView = null;
    llCourseVersionView.setOnClickListener(null);
    llCourseVersionView = null;
    rlSelectTeamPersonView.setOnClickListener(null);
    rlSelectTeamPersonView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    llTeamGradeView.setOnClickListener(null);
    llTeamGradeView = null;
  }
}
