/*
 * Connects ClassTrainingTimerFragment's cover image, countdown view, three text views and book
 * container to its layout, and clears them again on unbind. One instance serves one inflated view
 * tree, from construction until unbind.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.classes.TrainingTimerView;

public class ClassTrainingTimerFragment_ViewBinding implements Unbinder {
  private ClassTrainingTimerFragment target;

  /**
   * Each view is found by id within source and cast. ButterKnife's Utils throws, quoting the field
   * name, if any id is missing or has another type.
   */
  @UiThread
  public ClassTrainingTimerFragment_ViewBinding(ClassTrainingTimerFragment target, View source) {
    this.target = target;

    target.ivBookCover = Utils.findRequiredViewAsType(source, R.id.ivBookCover, "field 'ivBookCover'", ImageView.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.timerView, "field 'timerView'", TrainingTimerView.class);
    target.tvTitleRemind = Utils.findRequiredViewAsType(source, R.id.tvTitleRemind, "field 'tvTitleRemind'", TextView.class);
    target.tvTitleFree = Utils.findRequiredViewAsType(source, R.id.tvTitleFree, "field 'tvTitleFree'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    target.clTrainBook = Utils.findRequiredViewAsType(source, R.id.clTrainBook, "field 'clTrainBook'", ConstraintLayout.class);
  }

  /**
   * target is nulled first, so calling unbind twice throws. The six fields are then cleared so the
   * fragment keeps no views of a discarded layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClassTrainingTimerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBookCover = null;
    target.timerView = null;
    target.tvTitleRemind = null;
    target.tvTitleFree = null;
    target.tvIntro = null;
    target.clTrainBook = null;
  }
}
