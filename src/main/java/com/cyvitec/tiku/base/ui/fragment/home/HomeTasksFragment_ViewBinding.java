/*
 * Binds ten views of a fragment's layout to its fields and routes clicks on three views to the
 * fragment's single onViewClicked method. The constructor must run on the UI thread. The unbind
 * method clears the fields, removes the three listeners and may run only once, since target
 * doubles as the bound flag.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitec.tiku.base.R;

public class HomeTasksFragment_ViewBinding implements Unbinder {
  private HomeTasksFragment target;

  /**
   * Views that received a listener, kept so unbind can detach it; boundLlFlowerLayout is the only
   * reference to its view, as the fragment has no field for it.
   */
  private View boundIvPower;
  private View boundTvPower;
  private View boundLlFlowerLayout;

  @UiThread
  public HomeTasksFragment_ViewBinding(final HomeTasksFragment target, View source) {
    this.target = target;

    View view;
    // Looked up untyped, cast for the field, then kept and given a listener; a missing id or a
    // wrong view class throws IllegalStateException with this description.
    view = Utils.findRequiredView(source, R.id.iv_power, "field 'ivPower' and method 'onViewClicked'");
    target.ivPower = Utils.castView(view, R.id.iv_power, "field 'ivPower'", ImageView.class);
    boundIvPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_power, "field 'tvPower' and method 'onViewClicked'");
    target.tvPower = Utils.castView(view, R.id.tv_power, "field 'tvPower'", TextView.class);
    boundTvPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivExp = Utils.findRequiredViewAsType(source, R.id.iv_exp, "field 'ivExp'", ImageView.class);
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
    // Plain View lookup, so any view class is accepted for this id.
    target.titleBackground = Utils.findRequiredView(source, R.id.titleBackground, "field 'titleBackground'");
    target.animationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'animationView'", LottieAnimationView.class);
    target.flowerAnimationView1 = Utils.findRequiredViewAsType(source, R.id.flowerAnimationView1, "field 'flowerAnimationView1'", LottieAnimationView.class);
    target.flowerAnimationView2 = Utils.findRequiredViewAsType(source, R.id.flowerAnimationView2, "field 'flowerAnimationView2'", LottieAnimationView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.titleLine = Utils.findRequiredView(source, R.id.titleLine, "field 'titleLine'");
    // Listener only, with no fragment field.
    view = Utils.findRequiredView(source, R.id.llFlowerLayout, "method 'onViewClicked'");
    boundLlFlowerLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTasksFragment target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPower = null;
    target.tvPower = null;
    target.ivExp = null;
    target.tvExp = null;
    target.titleBackground = null;
    target.animationView = null;
    target.flowerAnimationView1 = null;
    target.flowerAnimationView2 = null;
    target.tv_title = null;
    target.titleLine = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    boundIvPower.setOnClickListener(null);
    boundIvPower = null;
    boundTvPower.setOnClickListener(null);
    boundTvPower = null;
    boundLlFlowerLayout.setOnClickListener(null);
    boundLlFlowerLayout = null;
  }
}
