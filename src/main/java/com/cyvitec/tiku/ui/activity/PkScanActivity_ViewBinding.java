/*
 * Binds PkScanActivity's back button and view pager from the layout, and sends back-button clicks
 * to the activity's onClick through a debouncing listener. unbind clears both fields and removes
 * the listener, so the button no longer holds the activity.
 */
package com.cyvitec.tiku.ui.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;

public class PkScanActivity_ViewBinding<T extends PkScanActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View imgBackView;

  public PkScanActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Throws if the view with this id is missing or is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.imgBack = null;
    target.viewPager = null;

    // Removing the listener releases the anonymous class's reference to target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
