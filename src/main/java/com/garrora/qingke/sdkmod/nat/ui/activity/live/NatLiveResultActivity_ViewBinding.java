/*
 * Binds the views of the live-result layout to NatLiveResultActivity's fields. It also sends
 * clicks on the back, playback and report views to the activity's onViewClicked method through
 * debouncing listeners. Lookups start from a source view, and a missing view or a view of the
 * wrong type makes the constructor throw. The three clickable views are kept in fields of their
 * own so unbind can still remove their listeners after nulling the activity's references. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.live;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.nat.R;

/**
 * @description: 直播结果页
 */
public class NatLiveResultActivity_ViewBinding implements Unbinder {
  private NatLiveResultActivity target;

  /**
   * Together with the two fields below, this holds a view with a listener attached, so unbind can
   * clear it without going through the activity.
   */
  private View ivBackClickView;

  private View btnPlayBackClickView;

  private View btnReportClickView;

  @UiThread
  public NatLiveResultActivity_ViewBinding(NatLiveResultActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NatLiveResultActivity_ViewBinding(final NatLiveResultActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is fetched as a plain view first because the same instance is both cast into
    // the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // All three listeners call the same onViewClicked, which branches on the clicked view's id;
    // the debouncing lets only one click per frame through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvEndHint = Utils.findRequiredViewAsType(source, R.id.tvEndHint, "field 'tvEndHint'", TextView.class);
    target.relBackBtn = Utils.findRequiredViewAsType(source, R.id.relBackBtn, "field 'relBackBtn'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPlayBack, "field 'btnPlayBack' and method 'onViewClicked'");
    target.btnPlayBack = Utils.castView(view, R.id.btnPlayBack, "field 'btnPlayBack'", Button.class);
    btnPlayBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The report button gets a listener like the others even though the activity hides this button
    // after a successful load.
    view = Utils.findRequiredView(source, R.id.btnReport, "field 'btnReport' and method 'onViewClicked'");
    target.btnReport = Utils.castView(view, R.id.btnReport, "field 'btnReport'", Button.class);
    btnReportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlayTitle = Utils.findRequiredViewAsType(source, R.id.tvPlayTitle, "field 'tvPlayTitle'", TextView.class);
    target.spaceCenter = Utils.findRequiredViewAsType(source, R.id.spaceCenter, "field 'spaceCenter'", Space.class);
    target.spaceRight = Utils.findRequiredViewAsType(source, R.id.spaceRight, "field 'spaceRight'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NatLiveResultActivity target = this.target;
    // A null target marks a binding that has already been cleared, so a repeated unbind fails
    // instead of working on stale references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llTitle = null;
    target.tvTag = null;
    target.tvTitle = null;
    target.tvPlanName = null;
    target.tvEndHint = null;
    target.relBackBtn = null;
    target.btnPlayBack = null;
    target.btnReport = null;
    target.tvPlayTitle = null;
    target.spaceCenter = null;
    target.spaceRight = null;

    // Listeners are removed through the saved views because the activity's matching fields were
    // set to null above.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnPlayBackClickView.setOnClickListener(null);
    btnPlayBackClickView = null;
    btnReportClickView.setOnClickListener(null);
    btnReportClickView = null;
  }
}
