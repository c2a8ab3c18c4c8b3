/*
 * ButterKnife binding for SetActivity. The constructor looks up four views by id, stores them in
 * the activity's fields, and wires the tvTitleBack view to SetActivity.onClick through a
 * DebouncingOnClickListener. unbind reverses both steps and may run only once.
 */
package com.cyvitec.tiku.base.ui.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View tvTitleBackView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is missing or the view has a different type, and the
    // quoted description names the field in the error.
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    target.listViewSetting = Utils.findRequiredViewAsType(source, R.id.listViewSetting, "field 'listViewSetting'", ListView.class);
    target.llSystemMsg = Utils.findRequiredViewAsType(source, R.id.llSystemMsg, "field 'llSystemMsg'", LinearLayout.class);
    target.tvCommonMsg = Utils.findRequiredViewAsType(source, R.id.tvCommonMsg, "field 'tvCommonMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    // Kept so that unbind can detach the click listener.
    tvTitleBackView = view;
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
    SetActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCommonTitle = null;
    target.listViewSetting = null;
    target.llSystemMsg = null;
    target.tvCommonMsg = null;

    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
  }
}
