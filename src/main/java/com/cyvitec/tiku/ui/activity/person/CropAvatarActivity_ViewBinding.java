/*
 * Binds CropAvatarActivity's title bar and crop view from its layout, and sends clicks on the
 * confirm and back title buttons to onClick, which switches on the view id. unbind reverses this
 * by clearing the two fields and removing both listeners.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.clip.ClipImageLayout;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class CropAvatarActivity_ViewBinding<T extends CropAvatarActivity> extends BaseActivity_ViewBinding<T> {
  private View tvTitleRightView;

  private View tvTitleBackView;

  public CropAvatarActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.clipImageLayout = Utils.findRequiredViewAsType(source, R.id.clipImageLayout, "field 'clipImageLayout'", ClipImageLayout.class);
    View view;
    // The confirm button is only wired to onClick and not stored in an activity field; its view is
    // kept here so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClick'");
    tvTitleRightView = view;
    // Debouncing ignores a click that arrives before the previous one has been handled, so a fast
    // double tap on confirm normally starts only one crop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    tvTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local because the clears below run after super.unbind.
    T target = this.target;
    super.unbind();

    target.rlCommonTitle = null;
    target.clipImageLayout = null;

    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;

    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
  }
}
