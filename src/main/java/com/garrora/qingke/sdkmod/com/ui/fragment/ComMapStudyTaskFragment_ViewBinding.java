/*
 * Binds the fragment's views with ButterKnife: the constructor looks up six views by id, stores
 * them in the fragment's annotated fields, and throws if one is missing or of another type. It
 * also attaches a debounced click listener to the back title that forwards to onViewClick. unbind
 * nulls those fields and detaches the listener, and it may run only once per binding.
 */
package com.garrora.qingke.sdkmod.com.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.MyScrollView;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.widget.ButtonListView;
import com.garrora.qingke.sdkmod.com.widget.MapStudyContentGroup;
import com.garrora.qingke.sdkmod.com.widget.MapTaskListContent;

public class ComMapStudyTaskFragment_ViewBinding implements Unbinder {
  private ComMapStudyTaskFragment target;

  /**
   * The back-title view is kept so that unbind can remove its click listener.
   */
  private View tvTitleBackView;

  @UiThread
  public ComMapStudyTaskFragment_ViewBinding(final ComMapStudyTaskFragment target, View source) {
    this.target = target;

    View view;
    target.mapStudyContentGroup = Utils.findRequiredViewAsType(source, R.id.studyContentGroup, "field 'mapStudyContentGroup'", MapStudyContentGroup.class);
    target.mapTaskListContent = Utils.findRequiredViewAsType(source, R.id.taskListContent, "field 'mapTaskListContent'", MapTaskListContent.class);
    target.llStudyContent = Utils.findRequiredViewAsType(source, R.id.llStudyContent, "field 'llStudyContent'", ConstraintLayout.class);
    target.taskScrollView = Utils.findRequiredViewAsType(source, R.id.taskScrollView, "field 'taskScrollView'", MyScrollView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.optionView = Utils.findRequiredViewAsType(source, R.id.optionView, "field 'optionView'", ButtonListView.class);
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onViewClick'");
    tvTitleBackView = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClick runs at most once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComMapStudyTaskFragment target = this.target;
    // A second unbind throws because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapStudyContentGroup = null;
    target.mapTaskListContent = null;
    target.llStudyContent = null;
    target.taskScrollView = null;
    target.ivBackground = null;
    target.optionView = null;

    // Removing the listener drops its reference to the fragment held by the back-title view.
    tvTitleBackView.setOnClickListener(null);
    tvTitleBackView = null;
  }
}
