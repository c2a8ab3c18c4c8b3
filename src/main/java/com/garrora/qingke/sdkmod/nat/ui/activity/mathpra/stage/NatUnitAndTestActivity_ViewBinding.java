/*
 * Connects the activity's fields and click handling to its layout. The constructor looks up each
 * required view in the source view, which defaults to the window's decor view, and assigns the
 * seven view fields. It also routes taps on tvNext, tvTitleBack and iv_question_refresh to
 * onViewClicked through DebouncingOnClickListener. unbind reverses this by nulling the fields and
 * removing the three listeners, and it may be called only once.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.stage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.ui.widget.AnswerLinearLayout;

public class NatUnitAndTestActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private NatUnitAndTestActivity target;

  /**
   * Kept only so unbind can remove their listeners.
   */
  private View tvTitleBackClickView;
  private View ivQuestionRefreshClickView;
  private View tvNextClickView;

  @UiThread
  public NatUnitAndTestActivity_ViewBinding(NatUnitAndTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NatUnitAndTestActivity_ViewBinding(final NatUnitAndTestActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is absent or of another type, so the layout must contain
    // every id.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tvTopTitle, "field 'tvTopTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    target.tvTopCurrent = Utils.findRequiredViewAsType(source, R.id.tvTopCurrent, "field 'tvTopCurrent'", TextView.class);
    target.tvTopTotal = Utils.findRequiredViewAsType(source, R.id.tvTopTotal, "field 'tvTopTotal'", TextView.class);
    target.answerContentView = Utils.findRequiredViewAsType(source, R.id.answerContentView, "field 'answerContentView'", AnswerLinearLayout.class);
    // tvNext is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.linNext = Utils.findRequiredViewAsType(source, R.id.linNext, "field 'linNext'", LinearLayout.class);
    // tvTitleBack and iv_question_refresh are click targets only and get no field.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onViewClicked'");
    tvTitleBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question_refresh, "method 'onViewClicked'");
    ivQuestionRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NatUnitAndTestActivity target = this.target;
    // A second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.tvTitleRight = null;
    target.tvTopCurrent = null;
    target.tvTopTotal = null;
    target.answerContentView = null;
    target.tvNext = null;
    target.linNext = null;

    // Removing the listeners drops their references to the activity.
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
    tvTitleBackClickView.setOnClickListener(null);
    tvTitleBackClickView = null;
    ivQuestionRefreshClickView.setOnClickListener(null);
    ivQuestionRefreshClickView = null;
  }
}
