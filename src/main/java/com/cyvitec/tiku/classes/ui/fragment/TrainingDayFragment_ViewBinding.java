package com.cyvitec.tiku.classes.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;

/**
 * Binds the task list of TrainingDayFragment. The id must exist in the layout with the matching
 * type, or binding throws.
 */
public class TrainingDayFragment_ViewBinding implements Unbinder {
  private TrainingDayFragment target;

  @UiThread
  public TrainingDayFragment_ViewBinding(TrainingDayFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
