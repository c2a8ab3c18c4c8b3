/*
 * Binds ClassTrainingNewsFragment's two RecyclerViews and its top background view from the
 * inflated layout, and nulls them again when unbind is called.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;

public class ClassTrainingNewsFragment_ViewBinding implements Unbinder {
  private ClassTrainingNewsFragment target;

  /**
   * A missing or mistyped rv_tip, rv_news or rl_train_bg makes ButterKnife's Utils throw here.
   */
  @UiThread
  public ClassTrainingNewsFragment_ViewBinding(ClassTrainingNewsFragment target, View source) {
    this.target = target;

    target.rcyRemind = Utils.findRequiredViewAsType(source, R.id.rv_tip, "field 'rcyRemind'", RecyclerView.class);
    target.rcyNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rcyNews'", RecyclerView.class);
    target.rlTopBg = Utils.findRequiredViewAsType(source, R.id.rl_train_bg, "field 'rlTopBg'", RelativeLayout.class);
  }

  /**
   * Works only once: target is cleared first, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClassTrainingNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyRemind = null;
    target.rcyNews = null;
    target.rlTopBg = null;
  }
}
