/*
 * Fills the activity's view fields from a view tree and sends clicks on the unit switcher, grade
 * switcher, training animation, float-location button and buy-course icon to onViewClicked through
 * debouncing listeners. Each clickable view is also kept in a field of this binder so that unbind
 * can detach its listener. Unbind clears every field on both sides and may run only once.
 */
package com.garrora.qingke.sdkmod.com.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.garrora.qingke.sdkbase.wdt.switchgrade.SwitchGradeGroup;
import com.garrora.qingke.sdkbase.wdt.switchunit.SwitchUnitGroup;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.widget.mapmain.MapContentBg;
import com.garrora.qingke.sdkmod.com.widget.mapmain.MapTabView;

public class ComLongMapActivity_ViewBinding implements Unbinder {
  private ComLongMapActivity target;

  private View switchUnitView;

  private View switchGradeView;

  private View lottieTrainingView;

  private View floatLocationView;

  private View buyCourseView;

  @UiThread
  public ComLongMapActivity_ViewBinding(ComLongMapActivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComLongMapActivity_ViewBinding(final ComLongMapActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, so a layout
    // without one of these ids fails right here.
    target.mapContentBg = Utils.findRequiredViewAsType(source, R.id.mapContentBg, "field 'mapContentBg'", MapContentBg.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llStatusContent = Utils.findRequiredViewAsType(source, R.id.llStatusContent, "field 'llStatusContent'", LinearLayout.class);
    // The same view serves both as the field and as the click source, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.llSwitchUnit, "field 'llSwitchUnit' and method 'onViewClicked'");
    target.llSwitchUnit = Utils.castView(view, R.id.llSwitchUnit, "field 'llSwitchUnit'", SwitchUnitGroup.class);
    // Kept only so unbind can remove its listener.
    switchUnitView = view;
    // The debouncing listener drops rapid repeat clicks before onViewClicked runs its own
    // double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSwitchGrade, "field 'llSwitchGrade' and method 'onViewClicked'");
    target.llSwitchGrade = Utils.castView(view, R.id.llSwitchGrade, "field 'llSwitchGrade'", SwitchGradeGroup.class);
    switchGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mapTabView = Utils.findRequiredViewAsType(source, R.id.mapTabView, "field 'mapTabView'", MapTabView.class);
    view = Utils.findRequiredView(source, R.id.lottieTraining, "field 'lottieTraining' and method 'onViewClicked'");
    target.lottieTraining = Utils.castView(view, R.id.lottieTraining, "field 'lottieTraining'", LottieAnimationView.class);
    lottieTrainingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBuyCourse, "field 'ivBuyCourse' and method 'onViewClicked'");
    target.ivBuyCourse = Utils.castView(view, R.id.ivBuyCourse, "field 'ivBuyCourse'", ImageView.class);
    buyCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.unlockSucceedView = Utils.findRequiredViewAsType(source, R.id.svga_tst_11, "field 'unlockSucceedView'", SVGAImageView.class);
    target.mapContent = Utils.findRequiredViewAsType(source, R.id.mapContent, "field 'mapContent'", ConstraintLayout.class);
    // The float-location button has no activity field; it is held here only for its click
    // listener.
    view = Utils.findRequiredView(source, R.id.ivFloatLocation, "method 'onViewClicked'");
    floatLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ComLongMapActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call fails fast instead of touching the released activity.
    this.target = null;

    target.mapContentBg = null;
    target.viewPager = null;
    target.llStatusContent = null;
    target.llSwitchUnit = null;
    target.llSwitchGrade = null;
    target.mapTabView = null;
    target.lottieTraining = null;
    target.ivBuyCourse = null;
    target.unlockSucceedView = null;
    target.mapContent = null;

    // Removing the listeners drops their references to the activity held by each view.
    switchUnitView.setOnClickListener(null);
    switchUnitView = null;
    switchGradeView.setOnClickListener(null);
    switchGradeView = null;
    lottieTrainingView.setOnClickListener(null);
    lottieTrainingView = null;
    buyCourseView.setOnClickListener(null);
    buyCourseView = null;
    floatLocationView.setOnClickListener(null);
    floatLocationView = null;
  }
}
