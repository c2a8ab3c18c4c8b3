/*
 * Binds StudyKnowledgeActivity's back text, title, title bar layout and animated expandable list
 * by id; each lookup throws if the view is missing or has the wrong type. Only the back view gets
 * a click listener, and it forwards to the activity's onClick. unbind clears all four fields and
 * then detaches that listener through the stored back view.
 */
package com.cyvitec.tiku.ui.activity.study;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.animexpand.AnimatedExpandableListView;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class StudyKnowledgeActivity_ViewBinding<T extends StudyKnowledgeActivity> extends BaseActivity_ViewBinding<T> {
  private View viewTvBack;

  public StudyKnowledgeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // Debounced, so a quick double tap on back calls finish only once per re-enable cycle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.linTitleLayout = Utils.findRequiredViewAsType(source, R.id.linTitleLayout, "field 'linTitleLayout'", LinearLayout.class);
    target.expandList = Utils.findRequiredViewAsType(source, R.id.expandList, "field 'expandList'", AnimatedExpandableListView.class);
  }

  @Override
  public void unbind() {
    // Held locally before super.unbind so the target's fields can be nulled regardless of the base
    // class clearing its own reference.
    T target = this.target;
    super.unbind();

    target.tvBack = null;
    target.tvTitle = null;
    target.linTitleLayout = null;
    target.expandList = null;

    // The back view was kept in a field so its listener, which captures the activity, can be
    // removed after binding ends.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
