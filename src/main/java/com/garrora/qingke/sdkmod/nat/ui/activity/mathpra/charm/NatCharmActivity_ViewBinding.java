/*
 * Binds the views of a NatCharmActivity layout into the activity's fields and sends clicks on four
 * of them to its onViewClicked method. The constructor finds each view by id under a root view and
 * casts it to the field's type. It keeps the clickable views in private fields so that unbind can
 * later detach their listeners and clear the activity's fields. unbind can run only once per
 * binding, because it nulls target and throws if called again.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.charm;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.ui.widget.AnswerLinearLayout;

/**
 * Holds the activity and the four click-wired views from binding until unbind.
 */
public class NatCharmActivity_ViewBinding implements Unbinder {
  private NatCharmActivity target;

  private View view7f0b0118;

  private View view7f0b03f3;

  private View view7f0b03ac;

  private View view7f0b01d0;

  @UiThread
  public NatCharmActivity_ViewBinding(NatCharmActivity target) {
    // With no root given, the window's decor view is searched. This must run after the activity's
    // content view is set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NatCharmActivity_ViewBinding(final NatCharmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view7f0b0118 = view;
    // The debouncing listener drops a click that comes too soon after another one, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressBar'", ProgressBar.class);
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progressTextView, "field 'progressTextView'", TextView.class);
    target.answerContentView = Utils.findRequiredViewAsType(source, R.id.answerContentView, "field 'answerContentView'", AnswerLinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    view7f0b03f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBCommit, "field 'tvBCommit' and method 'onViewClicked'");
    target.tvBCommit = Utils.castView(view, R.id.tvBCommit, "field 'tvBCommit'", TextView.class);
    view7f0b03ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.relBottom, "field 'relBottom'", RelativeLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout2.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    // The refresh icon gets a click handler but no field on the activity, so only its listener is
    // kept here.
    view = Utils.findRequiredView(source, R.id.iv_question_refresh, "method 'onViewClicked'");
    view7f0b01d0 = view;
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
    NatCharmActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.progressBar = null;
    target.progressTextView = null;
    target.answerContentView = null;
    target.scrollView = null;
    target.tvNext = null;
    target.tvBCommit = null;
    target.relBottom = null;
    target.statusLayout = null;
    target.rlContent = null;

    // Detaching each listener drops the anonymous listener's captured reference to the activity,
    // so a view that outlives this binding does not hold it.
    view7f0b0118.setOnClickListener(null);
    view7f0b0118 = null;
    view7f0b03f3.setOnClickListener(null);
    view7f0b03f3 = null;
    view7f0b03ac.setOnClickListener(null);
    view7f0b03ac = null;
    view7f0b01d0.setOnClickListener(null);
    view7f0b01d0 = null;
  }
}
