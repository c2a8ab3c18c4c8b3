/*
 * Butter Knife binding for SelectAvatarActivity. The constructor looks up the content layout and
 * the camera, gallery and cancel buttons in the source view (the window's decor view by default),
 * assigns the layout field and sends each button's clicks to onClick through a debouncing
 * listener. unbind detaches everything once.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class SelectAvatarActivity_ViewBinding implements Unbinder {
  private SelectAvatarActivity target;

  /**
   * Each stored button view is kept so unbind can remove its click listener.
   */
  private View view7f0b007b;

  private View view7f0b007d;

  private View view7f0b007c;

  @UiThread
  public SelectAvatarActivity_ViewBinding(SelectAvatarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAvatarActivity_ViewBinding(final SelectAvatarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView calls fail when an id is missing from the layout, and the quoted text names
    // the field or method that needed it.
    target.llUploadAvatarContent = Utils.findRequiredViewAsType(source, R.id.llUploadAvatarContent, "field 'llUploadAvatarContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPhotoCamera, "method 'onClick'");
    view7f0b007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhotoGallery, "method 'onClick'");
    view7f0b007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPhotoCancel, "method 'onClick'");
    view7f0b007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAvatarActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUploadAvatarContent = null;

    view7f0b007b.setOnClickListener(null);
    view7f0b007b = null;
    view7f0b007d.setOnClickListener(null);
    view7f0b007d = null;
    view7f0b007c.setOnClickListener(null);
    view7f0b007c = null;
  }
}
