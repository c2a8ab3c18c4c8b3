/*
 * Binds AiSuccessSliceDialog's views from its layout and sends clicks from reset, next,
 * double-next and back to the dialog's single onClick, which tells them apart by view id. Each
 * clickable view is kept in a field of its own so unbind can detach its listener after the
 * dialog's fields are cleared. unbind works once and throws if it is called again.
 */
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

import com.garrora.qingke.sdkbase.wdt.customview.progress.CircleCornerProgressBar;
import com.garrora.qingke.sdkmod.rn.R;

public class AiSuccessSliceDialog_ViewBinding implements Unbinder {
  private AiSuccessSliceDialog target;

  private View btnResetView;

  private View btnNextView;

  private View btnDoubleNextView;

  /**
   * The back button has no field in the dialog, so this reference is the only one kept for it.
   */
  private View backView;

  @UiThread
  public AiSuccessSliceDialog_ViewBinding(AiSuccessSliceDialog target) {
    // Uses the decor view of the dialog's window as the root, so the window must exist before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiSuccessSliceDialog_ViewBinding(final AiSuccessSliceDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or the view has another type, so every view
    // listed here must be present in the layout.
    target.viewBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'viewBg'", ImageView.class);
    target.imgMedal = Utils.findRequiredViewAsType(source, R.id.imgMedal, "field 'imgMedal'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_medal, "field 'progressBar'", CircleCornerProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    // The layout id tvContent fills the dialog field tvContentLeftBottom.
    target.tvContentLeftBottom = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContentLeftBottom'", TextView.class);
    target.tvContentRightTop = Utils.findRequiredViewAsType(source, R.id.tv_content_right_top, "field 'tvContentRightTop'", TextView.class);
    target.animBg = Utils.findRequiredViewAsType(source, R.id.iv_background_anim, "field 'animBg'", ImageView.class);
    target.animStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'animStar1'", ImageView.class);
    target.animstar2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'animstar2'", ImageView.class);
    target.animStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'animStar3'", ImageView.class);
    // Groups are bound like views, so the dialog can change the visibility of a whole set of views
    // with one call.
    target.animGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'animGroup'", Group.class);
    target.tvContentRightMiddle = Utils.findRequiredViewAsType(source, R.id.tv_content_right_middle, "field 'tvContentRightMiddle'", TextView.class);
    target.btnGroup = Utils.findRequiredViewAsType(source, R.id.group_double_button, "field 'btnGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onClick'");
    target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", TextView.class);
    btnResetView = view;
    // Each listener is a debouncing wrapper that forwards to the same target.onClick, so the
    // dialog's own double-click check runs after this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDoubleNext, "field 'btnDoubleNext' and method 'onClick'");
    target.btnDoubleNext = Utils.castView(view, R.id.btnDoubleNext, "field 'btnDoubleNext'", TextView.class);
    btnDoubleNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up without a cast, because only the click handler uses this view.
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
    AiSuccessSliceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail the check above.
    this.target = null;

    target.viewBg = null;
    target.imgMedal = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.tvContentLeftBottom = null;
    target.tvContentRightTop = null;
    target.animBg = null;
    target.animStar1 = null;
    target.animstar2 = null;
    target.animStar3 = null;
    target.animGroup = null;
    target.tvContentRightMiddle = null;
    target.btnGroup = null;
    target.btnReset = null;
    target.btnNext = null;
    target.btnDoubleNext = null;

    // The listeners are removed from the kept views so that they no longer call into the dialog
    // after unbinding.
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnDoubleNextView.setOnClickListener(null);
    btnDoubleNextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
