/*
 * Looks up five views of SkuPunchHistoryActivity, three text views and two
 * RoundRectFProgressImageView progress images, and stores them in its fields; unbind nulls them
 * again. The one-argument constructor uses the window's decor view as the root, and the
 * two-argument one does the lookups. Unbind clears the stored target first, so calling it twice
 * throws.
 */
package com.cyvitec.tiku.question.ui.activity.punch;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.core.customview.circle.RoundRectFProgressImageView;
import com.cyvitec.tiku.question.R;

public class SkuPunchHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private SkuPunchHistoryActivity target;

  @UiThread
  public SkuPunchHistoryActivity_ViewBinding(SkuPunchHistoryActivity target) {
    // The decor view covers the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkuPunchHistoryActivity_ViewBinding(SkuPunchHistoryActivity target, View source) {
    this.target = target;

    // Throws when an id is missing or the view has another class, so all five views must exist in
    // the bound layout.
    target.tvPunchStartDay = Utils.findRequiredViewAsType(source, R.id.tvPunchStartDay, "field 'tvPunchStartDay'", TextView.class);
    target.ivPunchPeriodProgress = Utils.findRequiredViewAsType(source, R.id.ivPunchPeriodProgress, "field 'ivPunchPeriodProgress'", RoundRectFProgressImageView.class);
    target.tvPunchContinueDays = Utils.findRequiredViewAsType(source, R.id.tvPunchContinueDays, "field 'tvPunchContinueDays'", TextView.class);
    target.ivStudyProgress = Utils.findRequiredViewAsType(source, R.id.ivStudyProgress, "field 'ivStudyProgress'", RoundRectFProgressImageView.class);
    target.tvPunchStudyNum = Utils.findRequiredViewAsType(source, R.id.tvPunchStudyNum, "field 'tvPunchStudyNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuPunchHistoryActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on the views.
    target.tvPunchStartDay = null;
    target.ivPunchPeriodProgress = null;
    target.tvPunchContinueDays = null;
    target.ivStudyProgress = null;
    target.tvPunchStudyNum = null;
  }
}
