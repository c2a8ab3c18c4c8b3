/*
 * Binds the views of a NatEngQueActivity layout to that activity's fields and sends clicks on the
 * next- and previous-question views to its onViewClicked method. The two-argument constructor
 * looks up each view by id under a source view, and Butterknife's Utils throws if a view is
 * missing or has the wrong type. It keeps the two clickable views so that unbind can detach their
 * listeners later. unbind clears every bound field and both listeners, and it can run only once
 * per binding.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.engpra;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkasr.nco.widget.engpra.EngQueContentView;
import com.garrora.qingke.sdkasr.nco.widget.engpra.EngQueContentWrap;
import com.garrora.qingke.sdkasr.nco.widget.engpra.EngQueTitleBgView;
import com.garrora.qingke.sdklib.lax.customview.blank.latex.LaTexTextView;
import com.garrora.qingke.sdkmod.nat.R;

public class NatEngQueActivity_ViewBinding implements Unbinder {
  private NatEngQueActivity target;

  /**
   * Held so unbind can remove the next-question listener even after the activity's tvNextQue field
   * has been set to null.
   */
  private View tvNextQueClickView;

  private View tvPreQueClickView;

  @UiThread
  public NatEngQueActivity_ViewBinding(NatEngQueActivity target) {
    // The search starts at the window's decor view, so the activity's content view must already be
    // set when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NatEngQueActivity_ViewBinding(final NatEngQueActivity target, View source) {
    this.target = target;

    View view;
    target.pbQuestionNum = Utils.findRequiredViewAsType(source, R.id.pbQuestionNum, "field 'pbQuestionNum'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.engQueContentWrap = Utils.findRequiredViewAsType(source, R.id.engQueContentWrap, "field 'engQueContentWrap'", EngQueContentWrap.class);
    target.engQueContentView = Utils.findRequiredViewAsType(source, R.id.engQueContentView, "field 'engQueContentView'", EngQueContentView.class);
    target.engQueTitleBgView = Utils.findRequiredViewAsType(source, R.id.engQueTitleBgView, "field 'engQueTitleBgView'", EngQueTitleBgView.class);
    // findRequiredView returns the raw view because it is needed twice: once for the typed field
    // and once for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.tvNextQue, "field 'tvNextQue' and method 'onViewClicked'");
    target.tvNextQue = Utils.castView(view, R.id.tvNextQue, "field 'tvNextQue'", TextView.class);
    tvNextQueClickView = view;
    // Butterknife's debouncing listener lets one click through and ignores others until the next
    // frame, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rlBottomView, "field 'rlBottomView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPreQue, "field 'tvPreQue' and method 'onViewClicked'");
    target.tvPreQue = Utils.castView(view, R.id.tvPreQue, "field 'tvPreQue'", TextView.class);
    tvPreQueClickView = view;
    // Both question buttons share the same handler, which tells them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tvAnswerContent, "field 'tvAnswerContent'", LaTexTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NatEngQueActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbQuestionNum = null;
    target.tvProgress = null;
    target.engQueContentWrap = null;
    target.engQueContentView = null;
    target.engQueTitleBgView = null;
    target.tvNextQue = null;
    target.rlBottomView = null;
    target.tvPreQue = null;
    target.tvAnswerContent = null;

    // These views are reached through the fields kept in this binding because the activity's own
    // references were nulled just above.
    tvNextQueClickView.setOnClickListener(null);
    tvNextQueClickView = null;
    tvPreQueClickView.setOnClickListener(null);
    tvPreQueClickView = null;
  }
}
