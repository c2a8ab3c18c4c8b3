/*
 * Binds StudyAnswerReportActivity's fields to views in the source layout by id, and routes clicks
 * on back, analysis and more to the activity's single onClick, which switches on the view id. Each
 * lookup throws if the view is missing or has the wrong type, and the quoted description names the
 * field in that error. The three clickable views are kept in fields so unbind can detach their
 * listeners after clearing the activity's view references.
 */
package com.cyvitec.tiku.ui.activity.study;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class StudyAnswerReportActivity_ViewBinding<T extends StudyAnswerReportActivity> extends BaseActivity_ViewBinding<T> {
  private View viewTvBack;
  private View viewBtnAnalysis;
  private View viewBtnMore;

  public StudyAnswerReportActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been re-enabled on the main thread, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.linTitleLayout = Utils.findRequiredViewAsType(source, R.id.linTitleLayout, "field 'linTitleLayout'", LinearLayout.class);
    target.listReport = Utils.findRequiredViewAsType(source, R.id.listReport, "field 'listReport'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnAnalysis, "field 'btnAnalysis' and method 'onClick'");
    target.btnAnalysis = Utils.castView(view, R.id.btnAnalysis, "field 'btnAnalysis'", Button.class);
    viewBtnAnalysis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onClick'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", Button.class);
    viewBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before super.unbind, so the target's fields can still be cleared
    // whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    target.tvBack = null;
    target.tvTitle = null;
    target.linTitleLayout = null;
    target.listReport = null;
    target.btnAnalysis = null;
    target.btnMore = null;

    // Removing the listeners drops the views' references to the activity, whose onClick each
    // anonymous listener captured.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewBtnAnalysis.setOnClickListener(null);
    viewBtnAnalysis = null;
    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
  }
}
