/*
 * Looks up the views of a verification-code dialog layout, stores them in fields of a
 * UserWechatUnbindingActivity, and routes clicks on four of them to its onViewClicked. The
 * two-argument constructor searches under the given root view, and the one-argument constructor
 * passes the activity window's decor view as that root. The four clickable views are also kept in
 * this object's fields so that unbind can remove their listeners. unbind may run only once,
 * because it clears target first and a second call throws.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class UserWechatUnbindingActivity_ViewBinding implements Unbinder {
  private UserWechatUnbindingActivity target;

  /**
   * Holds the view bound from R.id.tv_getcode, so that unbind can clear its listener without
   * another lookup.
   */
  private View view2131429100;

  private View view2131428743;

  private View view2131428753;

  private View view2131427825;

  @UiThread
  public UserWechatUnbindingActivity_ViewBinding(UserWechatUnbindingActivity target) {
    // With the decor view as the root, every bound id must exist somewhere in the activity's
    // window, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWechatUnbindingActivity_ViewBinding(final UserWechatUnbindingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception that quotes the description string when the id is
    // missing or the view is the wrong class. A layout change that drops or retypes a view
    // therefore fails here, while binding, and not later.
    target.llDialogContent = Utils.findRequiredViewAsType(source, R.id.ll_dialog_content, "field 'llDialogContent'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvCodeHint = Utils.findRequiredViewAsType(source, R.id.tvCodeHint, "field 'tvCodeHint'", TextView.class);
    target.llVericode = Utils.findRequiredViewAsType(source, R.id.llVericode, "field 'llVericode'", LinearLayout.class);
    target.editVericode = Utils.findRequiredViewAsType(source, R.id.edit_vericode, "field 'editVericode'", EditText.class);
    // The view is found once as a plain View and then cast for the field. The same object gets the
    // listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    view2131429100 = view;
    // A DebouncingOnClickListener ignores clicks that arrive while an earlier click's re-enable
    // post is still pending, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeCut = Utils.findRequiredViewAsType(source, R.id.tv_time_cut, "field 'tvTimeCut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view2131428743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    view2131428753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivClose is bound only for its click, and the activity has no field for it. The
    // view2131427825 field is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    view2131427825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWechatUnbindingActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once, instead of
    // touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDialogContent = null;
    target.tvTitle = null;
    target.tvHint = null;
    target.tvCodeHint = null;
    target.llVericode = null;
    target.editVericode = null;
    target.tvGetcode = null;
    target.tvTimeCut = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // Removing each listener drops the anonymous listener object, which holds a reference to the
    // activity.
    view2131429100.setOnClickListener(null);
    view2131429100 = null;
    view2131428743.setOnClickListener(null);
    view2131428743 = null;
    view2131428753.setOnClickListener(null);
    view2131428753 = null;
    view2131427825.setOnClickListener(null);
    view2131427825 = null;
  }
}
