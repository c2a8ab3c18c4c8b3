/*
 * Binds ComStudyTargetActivity's annotated view fields to views found in a source view. It routes
 * clicks on the study button and the close button to onViewClicked. It keeps those two views so
 * that unbind can detach their listeners and clear every bound field.
 */
package com.garrora.qingke.sdkmod.com.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.com.R;

public class ComStudyTargetActivity_ViewBinding implements Unbinder {
  private ComStudyTargetActivity target;

  private View llGoToStudyView;

  private View ivCloseView;

  @UiThread
  public ComStudyTargetActivity_ViewBinding(ComStudyTargetActivity target) {
    // Uses the window's decor view as the root, so all the ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComStudyTargetActivity_ViewBinding(final ComStudyTargetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or is not of the expected type, naming the field
    // in the message.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.reLiveLayout = Utils.findRequiredViewAsType(source, R.id.reLiveLayout, "field 'reLiveLayout'", ConstraintLayout.class);
    target.viewTargetStub = Utils.findRequiredViewAsType(source, R.id.viewTargetStub, "field 'viewTargetStub'", ViewStub.class);
    target.tvNextBtn = Utils.findRequiredViewAsType(source, R.id.tvNextBtn, "field 'tvNextBtn'", TextView.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tvCoinNum, "field 'tvCoinNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llGoToStudy, "field 'llGoToStudy' and method 'onViewClicked'");
    target.llGoToStudy = Utils.castView(view, R.id.llGoToStudy, "field 'llGoToStudy'", LinearLayout.class);
    llGoToStudyView = view;
    // Clicks pass through Butter Knife's debouncing listener before reaching onViewClicked, which
    // tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCoieStatue = Utils.findRequiredViewAsType(source, R.id.inBottomUnlockContent, "field 'llCoieStatue'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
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
    ComStudyTargetActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.reLiveLayout = null;
    target.viewTargetStub = null;
    target.tvNextBtn = null;
    target.tvCoinNum = null;
    target.llGoToStudy = null;
    target.llCoieStatue = null;
    target.ivClose = null;

    // The stored click views are needed here because their fields on the target have already been
    // set to null above.
    llGoToStudyView.setOnClickListener(null);
    llGoToStudyView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
