package com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.rn.R;

/**
 * Connects AiEvaluateDialog to its layout. The constructor looks up the star row, hint text and
 * comment box into the dialog's fields. It also routes taps on the five stars, cancel and commit
 * to the dialog's single onClick through debouncing listeners. Each clickable view is kept in a
 * field so unbind can detach its listener later. unbind clears the dialog's fields and those
 * listeners, and it may run only once.
 */
public class AiEvaluateDialog_ViewBinding implements Unbinder {
  private AiEvaluateDialog target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View view2131427863;

  private View view2131427864;

  private View view2131427865;

  private View view2131427866;

  private View view2131427867;

  private View view2131428544;

  private View view2131428547;

  @UiThread
  public AiEvaluateDialog_ViewBinding(AiEvaluateDialog target) {
    // Uses the dialog window's decor view as the search root, so ids in the dialog's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiEvaluateDialog_ViewBinding(final AiEvaluateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // that drops one of these views fails here at bind time.
    target.llStartLayout = Utils.findRequiredViewAsType(source, R.id.ll_start_layout, "field 'llStartLayout'", LinearLayout.class);
    target.tvCommentNotice = Utils.findRequiredViewAsType(source, R.id.tv_comment_notice, "field 'tvCommentNotice'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_star_01, "method 'onClick'");
    view2131427863 = view;
    // The debouncing wrapper collapses rapid repeated taps, then hands the view to the dialog's
    // onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star_02, "method 'onClick'");
    view2131427864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star_03, "method 'onClick'");
    view2131427865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star_04, "method 'onClick'");
    view2131427866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star_05, "method 'onClick'");
    view2131427867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel and commit share the same handler; onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131428544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view2131428547 = view;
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
    // Copies the field to a local before clearing it, so a second call finds null and throws
    // instead of clearing twice.
    AiEvaluateDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing these is why the dialog checks its view fields for null after dismissal.
    target.llStartLayout = null;
    target.tvCommentNotice = null;
    target.etComment = null;

    // Detaching listeners stops late taps from reaching a dialog whose fields are already cleared.
    view2131427863.setOnClickListener(null);
    view2131427863 = null;
    view2131427864.setOnClickListener(null);
    view2131427864 = null;
    view2131427865.setOnClickListener(null);
    view2131427865 = null;
    view2131427866.setOnClickListener(null);
    view2131427866 = null;
    view2131427867.setOnClickListener(null);
    view2131427867 = null;
    view2131428544.setOnClickListener(null);
    view2131428544 = null;
    view2131428547.setOnClickListener(null);
    view2131428547 = null;
  }
}
