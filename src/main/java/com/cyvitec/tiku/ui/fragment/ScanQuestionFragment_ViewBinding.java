package com.cyvitec.tiku.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;

/**
 * Connects ScanQuestionFragment's seven annotated view fields to the inflated layout by id and
 * type, and nulls them on unbind. No click listeners are installed here; the report-error click is
 * set in populateView. unbind throws if it is called twice.
 */
public class ScanQuestionFragment_ViewBinding<T extends ScanQuestionFragment> implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  public ScanQuestionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // field name string goes into that error.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.ctvTiGan = Utils.findRequiredViewAsType(source, R.id.ctvTiGan, "field 'ctvTiGan'", CustomTextView.class);
    target.linOptions = Utils.findRequiredViewAsType(source, R.id.linOptions, "field 'linOptions'", LinearLayout.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAnalysis, "field 'tvAnalysis'", CustomTextView.class);
    target.linAnalysis = Utils.findRequiredViewAsType(source, R.id.linAnalysis, "field 'linAnalysis'", LinearLayout.class);
    target.tvReportError = Utils.findRequiredViewAsType(source, R.id.tvReportError, "field 'tvReportError'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIndex = null;
    target.ctvTiGan = null;
    target.linOptions = null;
    target.tvAnswer = null;
    target.tvAnalysis = null;
    target.linAnalysis = null;
    target.tvReportError = null;

    this.target = null;
  }
}
