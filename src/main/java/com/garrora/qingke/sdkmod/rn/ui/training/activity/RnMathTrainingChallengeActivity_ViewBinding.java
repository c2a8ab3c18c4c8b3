/*
 * Binds the activity's six view fields by id and routes taps on the close button, ticket count and
 * ticket flag to onClick. unbind() reverses all of this and may run only once.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.rn.R;

public class RnMathTrainingChallengeActivity_ViewBinding implements Unbinder {
  private RnMathTrainingChallengeActivity target;

  private View ivBackClickView;

  private View tvTicketNumClickView;

  private View ivTicketFlagClickView;

  @UiThread
  public RnMathTrainingChallengeActivity_ViewBinding(RnMathTrainingChallengeActivity target) {
    // Uses the window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RnMathTrainingChallengeActivity_ViewBinding(final RnMathTrainingChallengeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description names the
    // field and method in that failure.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_close, "field 'ivBack'", ImageView.class);
    // The view is kept so that unbind can remove its listener.
    ivBackClickView = view;
    // The debouncing listener adds ButterKnife's own click filtering on top of the 500 ms check
    // inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ticket_num, "field 'tvTicketNum' and method 'onClick'");
    target.tvTicketNum = Utils.castView(view, R.id.tv_ticket_num, "field 'tvTicketNum'", TextView.class);
    tvTicketNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ticket_flag, "field 'ivTicketFlag' and method 'onClick'");
    target.ivTicketFlag = Utils.castView(view, R.id.iv_ticket_flag, "field 'ivTicketFlag'", ImageView.class);
    ivTicketFlagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTrips = Utils.findRequiredViewAsType(source, R.id.tv_trips, "field 'tvTrips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RnMathTrainingChallengeActivity target = this.target;
    // The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and then the listeners means the activity no longer holds the views, and
    // the views no longer reference this binding.
    target.ivBack = null;
    target.recyclerView = null;
    target.tvTicketNum = null;
    target.tvTitle = null;
    target.ivTicketFlag = null;
    target.tvTrips = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvTicketNumClickView.setOnClickListener(null);
    tvTicketNumClickView = null;
    ivTicketFlagClickView.setOnClickListener(null);
    ivTicketFlagClickView = null;
  }
}
