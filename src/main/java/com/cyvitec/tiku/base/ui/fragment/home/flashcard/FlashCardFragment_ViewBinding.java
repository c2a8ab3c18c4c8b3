/*
 * Binds views from an inflated layout onto a FlashCardFragment's fields and routes taps on three
 * views to its onViewClicked, then undoes both on unbind. The constructor looks up each view by id
 * in the source view and casts it to the field's type. It keeps the three clickable views in
 * private fields so unbind can detach their listeners. unbind clears target first, so it works
 * once and a second call throws.
 */
package com.cyvitec.tiku.base.ui.fragment.home.flashcard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.NoScrollViewPager;
import com.cyvitec.tiku.core.customview.smartrefresh.header.cyvitec.CyviTecRefreshHeader;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FlashCardFragment_ViewBinding implements Unbinder {
  private FlashCardFragment target;

  /**
   * Each of these holds a view that got a click listener, kept only so unbind can remove that
   * listener again.
   */
  private View view7f0b0252;

  private View view7f0b06e6;

  private View view7f0b0d23;

  @UiThread
  public FlashCardFragment_ViewBinding(final FlashCardFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has the wrong type; the quoted text
    // names the field in that error message.
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.mine_refresh_header, "field 'mRefreshHeader'", CyviTecRefreshHeader.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MagicIndicator.class);
    // The view is looked up once and then cast, because the same view is both stored in
    // tvChangeGrade and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_change_grade, "field 'tvChangeGrade' and method 'onViewClicked'");
    target.tvChangeGrade = Utils.castView(view, R.id.tv_change_grade, "field 'tvChangeGrade'", TextView.class);
    view7f0b0d23 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    // This view and the one at tv_fun_studycard are bound only for clicks and set no fragment
    // field.
    view = Utils.findRequiredView(source, R.id.iv_customer_service, "method 'onViewClicked'");
    view7f0b0252 = view;
    // The debouncing listener drops rapid repeat taps. Every clickable view goes to the same
    // onViewClicked, which gets the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fun_studycard, "method 'onViewClicked'");
    view7f0b06e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashCardFragment target = this.target;
    // Checking and nulling target before anything else makes a repeated unbind fail fast instead
    // of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshHeader = null;
    target.tablayout = null;
    target.tvChangeGrade = null;
    target.appbar = null;
    target.viewPager = null;
    target.rlTitle = null;

    // Removing the listeners stops taps on views that outlive the binding from calling into a
    // fragment whose fields are already cleared.
    view7f0b0252.setOnClickListener(null);
    view7f0b0252 = null;
    view7f0b06e6.setOnClickListener(null);
    view7f0b06e6 = null;
    view7f0b0d23.setOnClickListener(null);
    view7f0b0d23 = null;
  }
}
