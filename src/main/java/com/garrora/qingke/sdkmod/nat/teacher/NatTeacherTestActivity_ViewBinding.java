/*
 * Binds the activity's views from a root view into its fields and wires debounced click listeners
 * on tvLast, tvNext and imgBack, all of which call onViewClicked. Every lookup is required, so a
 * missing view or a wrong type fails the binding at once. unbind nulls the fields, detaches the
 * listeners, and throws if it is called a second time.
 */
package com.garrora.qingke.sdkmod.nat.teacher;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.ConScrollViewPager;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdkmod.nat.R;

public class NatTeacherTestActivity_ViewBinding implements Unbinder {
  private NatTeacherTestActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners; imgBack has no field on the
   * activity, so this is its only reference.
   */
  private View tvLastView;

  private View tvNextView;

  private View imgBackView;

  @UiThread
  public NatTeacherTestActivity_ViewBinding(NatTeacherTestActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NatTeacherTestActivity_ViewBinding(final NatTeacherTestActivity target, View source) {
    this.target = target;

    View view;
    // The description strings only feed the error raised when a view is missing or of another
    // type.
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout2.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progressTextView, "field 'progressTextView'", TextView.class);
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tvQuestionType, "field 'tvQuestionType'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ConScrollViewPager.class);
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.relBottom, "field 'relBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLast, "field 'tvLast' and method 'onViewClicked'");
    target.tvLast = Utils.castView(view, R.id.tvLast, "field 'tvLast'", TextView.class);
    tvLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    imgBackView = view;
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
    NatTeacherTestActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusLayout = null;
    target.rlContent = null;
    target.progressTextView = null;
    target.tvQuestionType = null;
    target.viewPager = null;
    target.relBottom = null;
    target.tvLast = null;
    target.tvNext = null;

    // Detaching stops the views from holding listeners that reference the activity.
    tvLastView.setOnClickListener(null);
    tvLastView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
