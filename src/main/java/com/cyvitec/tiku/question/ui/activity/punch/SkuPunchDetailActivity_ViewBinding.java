/*
 * Binds SkuPunchDetailActivity's four buttons and two template stubs from its layout, and sends
 * the buttons' clicks to OnViewClick. unbind() later clears those fields and the click listeners.
 */
package com.cyvitec.tiku.question.ui.activity.punch;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.question.R;

public class SkuPunchDetailActivity_ViewBinding implements Unbinder {
  private SkuPunchDetailActivity target;

  private View tvWeChatFriendView;
  private View tvWeChatCircleView;
  private View tvDownloadImgView;
  private View ivCloseView;

  @UiThread
  public SkuPunchDetailActivity_ViewBinding(SkuPunchDetailActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkuPunchDetailActivity_ViewBinding(final SkuPunchDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the message names the field and the method,
    // to show what was being bound.
    view = Utils.findRequiredView(source, R.id.tvWeChatFriend, "field 'tvWeChatFriend' and method 'OnViewClick'");
    target.tvWeChatFriend = Utils.castView(view, R.id.tvWeChatFriend, "field 'tvWeChatFriend'", TextView.class);
    // The view is kept here so unbind() can remove its listener after the activity's field has
    // been set to null.
    tvWeChatFriendView = view;
    // Butter Knife's debouncing listener filters rapid clicks before calling OnViewClick, in
    // addition to the activity's own ClickUtil guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeChatCircle, "field 'tvWeChatCircle' and method 'OnViewClick'");
    target.tvWeChatCircle = Utils.castView(view, R.id.tvWeChatCircle, "field 'tvWeChatCircle'", TextView.class);
    tvWeChatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDownloadImg, "field 'tvDownloadImg' and method 'OnViewClick'");
    target.tvDownloadImg = Utils.castView(view, R.id.tvDownloadImg, "field 'tvDownloadImg'", TextView.class);
    tvDownloadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'OnViewClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // The stubs get no listeners; the fields keep pointing at the stubs even after init() inflates
    // one of them.
    target.vsEmplate1 = Utils.findRequiredViewAsType(source, R.id.vsEmplate1, "field 'vsEmplate1'", ViewStub.class);
    target.vsEmplate2 = Utils.findRequiredViewAsType(source, R.id.vsEmplate2, "field 'vsEmplate2'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuPunchDetailActivity target = this.target;
    // target is cleared first, so a second unbind() call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeChatFriend = null;
    target.tvWeChatCircle = null;
    target.tvDownloadImg = null;
    target.ivClose = null;
    target.vsEmplate1 = null;
    target.vsEmplate2 = null;

    // Removing the listeners drops each view's reference back to the activity.
    tvWeChatFriendView.setOnClickListener(null);
    tvWeChatFriendView = null;
    tvWeChatCircleView.setOnClickListener(null);
    tvWeChatCircleView = null;
    tvDownloadImgView.setOnClickListener(null);
    tvDownloadImgView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
