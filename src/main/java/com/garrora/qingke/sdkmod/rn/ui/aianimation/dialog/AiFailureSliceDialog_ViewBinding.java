package com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.rn.R;

/**
 * Connects AiFailureSliceDialog to its layout. The constructor finds the three slot icons, their
 * labels, their groups and the back text into the dialog's fields. It routes taps on the icons and
 * the back text to the dialog's onClick through debouncing listeners. The clickable views are kept
 * in fields so unbind can detach them. unbind clears every field it set and may run only once.
 */
public class AiFailureSliceDialog_ViewBinding implements Unbinder {
  private AiFailureSliceDialog target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View view2131427846;

  private View view2131427852;

  private View view2131427858;

  private View view2131428504;

  @UiThread
  public AiFailureSliceDialog_ViewBinding(AiFailureSliceDialog target) {
    // Searches from the dialog window's decor view, where the dialog's content lives.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiFailureSliceDialog_ViewBinding(final AiFailureSliceDialog target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are found once. castView then checks the type,
    // so a missing or wrongly typed view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'imageLeft' and method 'onClick'");
    target.imageLeft = Utils.castView(view, R.id.iv_left, "field 'imageLeft'", ImageView.class);
    view2131427846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_middle, "field 'imageMiddle' and method 'onClick'");
    target.imageMiddle = Utils.castView(view, R.id.iv_middle, "field 'imageMiddle'", ImageView.class);
    view2131427852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'imageRight' and method 'onClick'");
    target.imageRight = Utils.castView(view, R.id.iv_right, "field 'imageRight'", ImageView.class);
    view2131427858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Labels and groups are only fields; the dialog never listens to them directly.
    target.tvNameLeft = Utils.findRequiredViewAsType(source, R.id.tvName_left, "field 'tvNameLeft'", TextView.class);
    target.tvNameMiddle = Utils.findRequiredViewAsType(source, R.id.tvName_middle, "field 'tvNameMiddle'", TextView.class);
    target.tvNameRight = Utils.findRequiredViewAsType(source, R.id.tvName_right, "field 'tvNameRight'", TextView.class);
    target.groupLeft = Utils.findRequiredViewAsType(source, R.id.group_left, "field 'groupLeft'", Group.class);
    target.groupMiddle = Utils.findRequiredViewAsType(source, R.id.group_middle, "field 'groupMiddle'", Group.class);
    target.groupRight = Utils.findRequiredViewAsType(source, R.id.group_right, "field 'groupRight'", Group.class);
    // The back text is both the tvBack field and a click target; onClick recognises it by id.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvTitleBack, "field 'tvBack'", TextView.class);
    view2131428504 = view;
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
    // Copies the field to a local before clearing it, so a second call finds null and throws.
    AiFailureSliceDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this the dialog's provider arrays may still hold these views; only the named fields
    // are cleared.
    target.imageLeft = null;
    target.imageMiddle = null;
    target.imageRight = null;
    target.tvNameLeft = null;
    target.tvNameMiddle = null;
    target.tvNameRight = null;
    target.groupLeft = null;
    target.groupMiddle = null;
    target.groupRight = null;
    target.tvBack = null;

    // Detaching listeners stops taps that arrive later from reaching the dialog.
    view2131427846.setOnClickListener(null);
    view2131427846 = null;
    view2131427852.setOnClickListener(null);
    view2131427852 = null;
    view2131427858.setOnClickListener(null);
    view2131427858 = null;
    view2131428504.setOnClickListener(null);
    view2131428504 = null;
  }
}
