/*
 * Wires the assistant screen's views into the matching RnAssistantActivity fields, sends taps on
 * the close icon to its onClick, and undoes all of this in unbind. The one-argument constructor
 * searches the window's decor view, so the content view must already be set when it runs. Each
 * lookup throws if the id is missing or the view has the wrong type, and the message names the
 * field. unbind may run only once, because it clears the target and a second call throws.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdkbase.wdt.flowlayout.TagFlowLayout;
import com.garrora.qingke.sdkmod.rn.R;

public class RnAssistantActivity_ViewBinding implements Unbinder {
  private RnAssistantActivity target;

  /**
   * Keeps the close icon so that unbind can detach its listener. It is the only view in this
   * binding that gets a listener.
   */
  private View view7f0b01f0;

  @UiThread
  public RnAssistantActivity_ViewBinding(RnAssistantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RnAssistantActivity_ViewBinding(final RnAssistantActivity target, View source) {
    this.target = target;

    View view;
    target.avarImage = Utils.findRequiredViewAsType(source, R.id.avarImage, "field 'avarImage'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0b01f0 = view;
    // The debouncing listener suppresses rapid repeated taps, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAssistantName = Utils.findRequiredViewAsType(source, R.id.tv_assistant_name, "field 'tvAssistantName'", TextView.class);
    target.tvAssistantNum = Utils.findRequiredViewAsType(source, R.id.tv_assistant_num, "field 'tvAssistantNum'", TextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RnAssistantActivity target = this.target;
    // A second unbind, or an unbind after a failed construction, ends here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avarImage = null;
    target.ivClose = null;
    target.tvAssistantName = null;
    target.tvAssistantNum = null;
    target.tagFlowLayout = null;
    target.tvIntro = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the icon no
    // longer keeps the activity reachable.
    view7f0b01f0.setOnClickListener(null);
    view7f0b01f0 = null;
  }
}
