/*
 * Wires the activity's annotated fields to the views in its layout and sends clicks from four
 * views to onViewClicked. The constructor looks up each view by ID and assigns it to the activity.
 * For clickable views it also keeps a reference to the view so unbind can remove the listener
 * later. unbind clears the fields and listeners and may run only once.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class UserChangePhoneActivity_ViewBinding implements Unbinder {
  private UserChangePhoneActivity target;

  private View viewGetcode;

  private View viewComplete;

  private View viewCancel;

  private View viewCloseDialog;

  @UiThread
  public UserChangePhoneActivity_ViewBinding(UserChangePhoneActivity target) {
    // Uses the window's decor view as the root, so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserChangePhoneActivity_ViewBinding(final UserChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent or the view has a different type, so a
    // layout mismatch fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editVericode = Utils.findRequiredViewAsType(source, R.id.edit_vericode, "field 'editVericode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    // Kept only so unbind can detach this listener; the field on the activity is cleared
    // separately.
    viewGetcode = view;
    // The debouncing listener drops rapid repeat taps, so one tap triggers at most one presenter
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEdits = Utils.findRequiredViewAsType(source, R.id.ll_edits, "field 'llEdits'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", TextView.class);
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeCut = Utils.findRequiredViewAsType(source, R.id.tv_time_cut, "field 'tvTimeCut'", TextView.class);
    target.llFutureInfo = Utils.findRequiredViewAsType(source, R.id.llFutureInfo, "field 'llFutureInfo'", LinearLayout.class);
    target.llPhoneContent = Utils.findRequiredViewAsType(source, R.id.llPhoneContent, "field 'llPhoneContent'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The close icon has no matching field, only a click handler, so this saved view is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.ivCloseDialog, "method 'onViewClicked'");
    viewCloseDialog = view;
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
    UserChangePhoneActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views; the timer callbacks check tvTimeCut
    // for null for this reason.
    target.tvTitle = null;
    target.tvContent = null;
    target.editPhone = null;
    target.editVericode = null;
    target.tvGetcode = null;
    target.llEdits = null;
    target.btnComplete = null;
    target.tvCancel = null;
    target.tvTimeCut = null;
    target.llFutureInfo = null;
    target.llPhoneContent = null;
    target.recyclerView = null;

    // Listeners are removed so the views no longer point back to the activity.
    viewGetcode.setOnClickListener(null);
    viewGetcode = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewCloseDialog.setOnClickListener(null);
    viewCloseDialog = null;
  }
}
