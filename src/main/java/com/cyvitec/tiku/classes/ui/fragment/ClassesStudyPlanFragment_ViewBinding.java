/*
 * Attaches the study-plan screen's views to ClassesStudyPlanFragment fields and sends clicks on
 * five views to the fragment's single onClick, which receives the clicked view. The constructor
 * resolves every id in source and throws on a missing or wrongly typed view. Each clicked view is
 * also kept in a private field so unbind can clear its listener. unbind nulls all view fields and
 * listeners and can run only once.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.customview.calendar.WeekViewPager;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.progress.RoundedHProgressBar;

public class ClassesStudyPlanFragment_ViewBinding implements Unbinder {
  private ClassesStudyPlanFragment target;

  /**
   * The five view fields each hold one view with a click listener; all are set by the constructor
   * and nulled by unbind.
   */
  private View view7f0b0257;

  private View view7f0b01ef;

  private View view7f0b04be;

  private View view7f0b0474;

  private View view7f0b045b;

  @UiThread
  public ClassesStudyPlanFragment_ViewBinding(final ClassesStudyPlanFragment target, View source) {
    // Keeping target lets unbind tell whether bindings are still live.
    this.target = target;

    View view;
    target.fl_empty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'fl_empty'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llTopBannerColor = Utils.findRequiredViewAsType(source, R.id.ll_topBannerColor, "field 'llTopBannerColor'", LinearLayout.class);
    target.llTopBannerColor2 = Utils.findRequiredViewAsType(source, R.id.ll_topBannerColor2, "field 'llTopBannerColor2'", LinearLayout.class);
    target.ryInviteList = Utils.findRequiredViewAsType(source, R.id.ry_invite_list, "field 'ryInviteList'", RecyclerView.class);
    // tvInviteNum is both a bound field and a click source, so the found view is cast into the
    // field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_invite_num, "field 'tvInviteNum' and method 'onClick'");
    target.tvInviteNum = Utils.castView(view, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    view7f0b04be = view;
    // All five listeners forward to the same onClick with the clicked view p0, and each debounces
    // rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTeamGiftName = Utils.findRequiredViewAsType(source, R.id.tv_team_gift_name, "field 'tvTeamGiftName'", TextView.class);
    target.ivTEamGiftImg = Utils.findRequiredViewAsType(source, R.id.iv_team_gift_img, "field 'ivTEamGiftImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_comp_into, "field 'tvCompInto' and method 'onClick'");
    target.tvCompInto = Utils.castView(view, R.id.tv_comp_into, "field 'tvCompInto'", TextView.class);
    view7f0b0474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_treasure, "field 'iv_treasure' and method 'onClick'");
    target.iv_treasure = Utils.castView(view, R.id.iv_treasure, "field 'iv_treasure'", ImageView.class);
    view7f0b01ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_treasure = Utils.findRequiredViewAsType(source, R.id.tv_treasure, "field 'tv_treasure'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_complete_total = Utils.findRequiredViewAsType(source, R.id.tv_complete_total, "field 'tv_complete_total'", TextView.class);
    target.tv_progress_num = Utils.findRequiredViewAsType(source, R.id.tv_progress_num, "field 'tv_progress_num'", TextView.class);
    target.pb_main = Utils.findRequiredViewAsType(source, R.id.pb_main, "field 'pb_main'", RoundedHProgressBar.class);
    target.tv_week_total = Utils.findRequiredViewAsType(source, R.id.tv_week_total, "field 'tv_week_total'", TextView.class);
    target.weekViewPager = Utils.findRequiredViewAsType(source, R.id.week_view, "field 'weekViewPager'", WeekViewPager.class);
    target.rv_plan = Utils.findRequiredViewAsType(source, R.id.rv_plan, "field 'rv_plan'", RecyclerView.class);
    // ll_team_gift and tv_add_plan have no fragment field; they are looked up only to attach click
    // handling, and the private field is the sole reference kept.
    view = Utils.findRequiredView(source, R.id.ll_team_gift, "method 'onClick'");
    view7f0b0257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_plan, "method 'onClick'");
    view7f0b045b = view;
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
    ClassesStudyPlanFragment target = this.target;
    // Because this.target is nulled next, a second unbind throws here rather than touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the fragment that reads these fields sees null, so it must not use views
    // once unbind has run.
    target.fl_empty = null;
    target.scrollView = null;
    target.llTopBannerColor = null;
    target.llTopBannerColor2 = null;
    target.ryInviteList = null;
    target.tvInviteNum = null;
    target.tvTeamGiftName = null;
    target.ivTEamGiftImg = null;
    target.tvCompInto = null;
    target.iv_treasure = null;
    target.tv_treasure = null;
    target.iv_head = null;
    target.tv_complete_total = null;
    target.tv_progress_num = null;
    target.pb_main = null;
    target.tv_week_total = null;
    target.weekViewPager = null;
    target.rv_plan = null;

    // Each anonymous listener captures the fragment, so setting null detaches it from the view
    // before the stored reference is dropped.
    view7f0b04be.setOnClickListener(null);
    view7f0b04be = null;
    view7f0b0474.setOnClickListener(null);
    view7f0b0474 = null;
    view7f0b01ef.setOnClickListener(null);
    view7f0b01ef = null;
    view7f0b0257.setOnClickListener(null);
    view7f0b0257 = null;
    view7f0b045b.setOnClickListener(null);
    view7f0b045b = null;
  }
}
