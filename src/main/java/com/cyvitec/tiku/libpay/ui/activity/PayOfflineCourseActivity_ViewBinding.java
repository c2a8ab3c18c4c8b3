/*
 * Wires PayOfflineCourseActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each view by id from the given root, casts it to the field's type and
 * assigns it straight into the activity's package-visible fields. btnConfirm and tvTitleBack both
 * route clicks to onViewClicked(). unbind() reverses all of this once, clearing fields and
 * listeners so the views drop their references to the activity.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.libpay.R;

public class PayOfflineCourseActivity_ViewBinding implements Unbinder {
  private PayOfflineCourseActivity target;

  private View btnConfirmView;

  private View tvTitleBackView;

  @UiThread
  public PayOfflineCourseActivity_ViewBinding(PayOfflineCourseActivity target) {
    // Uses the window's decor view as the root, so any view in the content layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOfflineCourseActivity_ViewBinding(final PayOfflineCourseActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when a required view is absent.
    target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.svDataLayout = Utils.findRequiredViewAsType(source, R.id.svDataLayout, "field 'svDataLayout'", ScrollView.class);
    target.llErrorLayout = Utils.findRequiredViewAsType(source, R.id.llErrorLayout, "field 'llErrorLayout'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llSubjectLayout = Utils.findRequiredViewAsType(source, R.id.llSubjectLayout, "field 'llSubjectLayout'", LinearLayout.class);
    target.rgSubjectGroup = Utils.findRequiredViewAsType(source, R.id.rgSubjectGroup, "field 'rgSubjectGroup'", RadioGroup.class);
    target.recyclerSubject = Utils.findRequiredViewAsType(source, R.id.recyclerSubject, "field 'recyclerSubject'", RecyclerView.class);
    target.llCourseLayout = Utils.findRequiredViewAsType(source, R.id.llCourseLayout, "field 'llCourseLayout'", LinearLayout.class);
    target.recyclerCourse = Utils.findRequiredViewAsType(source, R.id.recyclerCourse, "field 'recyclerCourse'", RecyclerView.class);
    target.llSelectedLayout = Utils.findRequiredViewAsType(source, R.id.llSelectedLayout, "field 'llSelectedLayout'", LinearLayout.class);
    target.tvSelectedTitle = Utils.findRequiredViewAsType(source, R.id.tvSelectedTitle, "field 'tvSelectedTitle'", TextView.class);
    target.tvSelectedDesc = Utils.findRequiredViewAsType(source, R.id.tvSelectedDesc, "field 'tvSelectedDesc'", TextView.class);
    target.recyclerSelected = Utils.findRequiredViewAsType(source, R.id.recyclerSelected, "field 'recyclerSelected'", RecyclerView.class);
    // btnConfirm is needed both as a field and as a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    // Kept so unbind() can detach the listener later.
    btnConfirmView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, which stops a double tap from sending two activation requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onViewClicked'");
    tvTitleBackView = view;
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
    PayOfflineCourseActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleTitle = null;
    target.svDataLayout = null;
    target.llErrorLayout = null;
    target.tvNoData = null;
    target.llSubjectLayout = null;
    target.rgSubjectGroup = null;
    target.recyclerSubject = null;
    target.llCourseLayout = null;
    target.recyclerCourse = null;
    target.llSelectedLayout = null;
    target.tvSelectedTitle = null;
    target.tvSelectedDesc = null;
    target.recyclerSelected = null;
    target.btnConfirm = null;

    // Clearing the listeners removes the views' references to the activity through these
    // callbacks.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
  }
}
