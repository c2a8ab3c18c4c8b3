/*
 * Binds the pager as a required view, so a layout without R.id.viewPager throws during binding.
 * unbind clears the pager after the base title fields.
 */
package com.cyvitec.tiku.ui.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.ExtendedViewPager;

public class FullScreenImageActivity_ViewBinding<T extends FullScreenImageActivity> extends BaseActivity_ViewBinding<T> {

  public FullScreenImageActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ExtendedViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.viewPager = null;
  }
}
