/*
 * Binds FinderVideoColumnActivity's view fields to views found under a source view, wires the back
 * and arrow buttons to its onClick, and undoes all of this in unbind. The one-argument constructor
 * uses the window's decor view as the source. Each required lookup fails if the id is missing or
 * the view has the wrong type, and the click listeners are debounced so rapid repeat taps are
 * dropped.
 */
package com.cyvitec.tiku.base.ui.activity.finder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.customview.finder.SlideTitleView;

/**
 *视频集合activity
 */
public class FinderVideoColumnActivity_ViewBinding implements Unbinder {
  private FinderVideoColumnActivity target;

  private View columnArrowView;

  private View backView;

  @UiThread
  public FinderVideoColumnActivity_ViewBinding(FinderVideoColumnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinderVideoColumnActivity_ViewBinding(final FinderVideoColumnActivity target, View source) {
    this.target = target;

    View view;
    target.mSlideTitleView = Utils.findRequiredViewAsType(source, R.id.mSlideTitleView, "field 'mSlideTitleView'", SlideTitleView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.tvColumnTitle = Utils.findRequiredViewAsType(source, R.id.tv_column_title, "field 'tvColumnTitle'", TextView.class);
    target.tvExt = Utils.findRequiredViewAsType(source, R.id.tv_ext, "field 'tvExt'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.ivHeaderPic = Utils.findRequiredViewAsType(source, R.id.iv_header_pic, "field 'ivHeaderPic'", ImageView.class);
    // The arrow is both a field and a click target, so it is looked up once, cast for the field,
    // and kept in columnArrowView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_column_arrow, "field 'ivColumnArrow' and method 'onClick'");
    target.ivColumnArrow = Utils.castView(view, R.id.iv_column_arrow, "field 'ivColumnArrow'", ImageView.class);
    columnArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlFinderHader = Utils.findRequiredViewAsType(source, R.id.rl_finder_hader, "field 'rlFinderHader'", RelativeLayout.class);
    // The back button has no field; backView is held only so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    FinderVideoColumnActivity target = this.target;
    // Because the first call nulls target, a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlideTitleView = null;
    target.mViewPager = null;
    target.tvColumnTitle = null;
    target.tvExt = null;
    target.tvIntro = null;
    target.ivHeaderPic = null;
    target.ivColumnArrow = null;
    target.rlFinderHader = null;

    // Removing the listeners releases the anonymous listener objects, each of which holds the
    // activity.
    columnArrowView.setOnClickListener(null);
    columnArrowView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
