/*
 * Binds the boss result screen's views to its activity's fields, and routes clicks on four of them
 * (back, question detail, read report, PK again) to one handler, onViewClicked. The constructor
 * looks up each view by id under a root view and checks its type. It wires the click listeners and
 * keeps the four clickable views in its own fields. unbind() reverses all of it: it clears the
 * activity's view fields, removes the listeners and drops its reference to the activity, so it can
 * run only once.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdklib.lax.customview.InnerListView;
import com.garrora.qingke.sdkmod.nat.R;

/**
 * Holds the activity only between construction and unbind(); a null target means the bindings have
 * already been released.
 */
public class NatBossResultActivity_ViewBinding implements Unbinder {
  private NatBossResultActivity target;

  /**
   * Clickable views are kept here so that unbind() can remove their listeners after the activity's
   * own fields are cleared.
   */
  private View imgBackView;

  private View tvQuestionDetailView;

  private View tvReadReportView;

  private View tvPkAgainView;

  @UiThread
  public NatBossResultActivity_ViewBinding(NatBossResultActivity target) {
    // With no explicit root, the window's decor view is used, so every id is searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NatBossResultActivity_ViewBinding(final NatBossResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing; the description string
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    // castView checks the view's type and throws if it is not a TextView, even though the field is
    // named like an image.
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", TextView.class);
    imgBackView = view;
    // The debouncing listener ignores a click that comes while an earlier debounced click is still
    // being handled on the main thread, so one tap cannot trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one call; these get no listener and so are not
    // kept locally.
    target.imgResult = Utils.findRequiredViewAsType(source, R.id.imgResult, "field 'imgResult'", ImageView.class);
    target.imgWinMe = Utils.findRequiredViewAsType(source, R.id.imgWinMe, "field 'imgWinMe'", ImageView.class);
    target.imgAvatarMe = Utils.findRequiredViewAsType(source, R.id.imgAvatarMe, "field 'imgAvatarMe'", CircleImageView.class);
    target.imgWinBoss = Utils.findRequiredViewAsType(source, R.id.imgWinBoss, "field 'imgWinBoss'", ImageView.class);
    target.imgAvatarBoss = Utils.findRequiredViewAsType(source, R.id.imgAvatarBoss, "field 'imgAvatarBoss'", CircleImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", InnerListView.class);
    view = Utils.findRequiredView(source, R.id.tvQuestionDetail, "field 'tvQuestionDetail' and method 'onViewClicked'");
    target.tvQuestionDetail = Utils.castView(view, R.id.tvQuestionDetail, "field 'tvQuestionDetail'", TextView.class);
    tvQuestionDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_report, "field 'tvReadReport' and method 'onViewClicked'");
    target.tvReadReport = Utils.castView(view, R.id.tv_read_report, "field 'tvReadReport'", TextView.class);
    tvReadReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The star and light images are bound like the others; any id missing from the layout fails
    // construction here.
    target.ivStarBig = Utils.findRequiredViewAsType(source, R.id.iv_star_big, "field 'ivStarBig'", ImageView.class);
    target.ivStarSmall = Utils.findRequiredViewAsType(source, R.id.iv_star_small, "field 'ivStarSmall'", ImageView.class);
    target.ivStarMiddle = Utils.findRequiredViewAsType(source, R.id.iv_star_middle, "field 'ivStarMiddle'", ImageView.class);
    target.ivBgLight = Utils.findRequiredViewAsType(source, R.id.iv_bg_light, "field 'ivBgLight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvPkAgain, "field 'tvPkAgain' and method 'onViewClicked'");
    target.tvPkAgain = Utils.castView(view, R.id.tvPkAgain, "field 'tvPkAgain'", TextView.class);
    tvPkAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout2.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NatBossResultActivity target = this.target;
    // A second unbind() fails fast instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binder holds no reference to the activity
    // once this returns.
    this.target = null;

    target.imgBack = null;
    target.imgResult = null;
    target.imgWinMe = null;
    target.imgAvatarMe = null;
    target.imgWinBoss = null;
    target.imgAvatarBoss = null;
    target.listView = null;
    target.tvQuestionDetail = null;
    target.tvReadReport = null;
    target.ivStarBig = null;
    target.ivStarSmall = null;
    target.ivStarMiddle = null;
    target.ivBgLight = null;
    target.tvPkAgain = null;
    target.statusLayout = null;
    target.scrollView = null;

    // Listeners are removed so the views no longer call back into an activity that may be
    // destroyed.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvQuestionDetailView.setOnClickListener(null);
    tvQuestionDetailView = null;
    tvReadReportView.setOnClickListener(null);
    tvReadReportView = null;
    tvPkAgainView.setOnClickListener(null);
    tvPkAgainView = null;
  }
}
