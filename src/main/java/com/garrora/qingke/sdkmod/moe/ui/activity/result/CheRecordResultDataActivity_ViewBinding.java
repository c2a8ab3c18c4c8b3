/*
 * Binds the activity's view fields by id from a root view and routes clicks on the sound button,
 * the next button and the title-back view to the activity's onClick. The three clickable views are
 * kept so unbind can clear their listeners. unbind nulls every field and may run only once.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.result;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.customview.CustomRadarView;
import com.garrora.qingke.sdkmod.moe.customview.course.PlayVideoOrAudioContent;

public class CheRecordResultDataActivity_ViewBinding implements Unbinder {
  private CheRecordResultDataActivity target;

  private View viewBtnSound;

  private View viewBtnNext;

  private View viewTvTitleBack;

  @UiThread
  public CheRecordResultDataActivity_ViewBinding(CheRecordResultDataActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheRecordResultDataActivity_ViewBinding(final CheRecordResultDataActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all these views.
    target.dataResultLayout = Utils.findRequiredViewAsType(source, R.id.dataResultLayout, "field 'dataResultLayout'", ConstraintLayout.class);
    target.tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tvResultTitle, "field 'tvResultTitle'", TextView.class);
    target.tvResStudyTag = Utils.findRequiredViewAsType(source, R.id.tvResStudyTag, "field 'tvResStudyTag'", TextView.class);
    target.reCorrect = Utils.findRequiredViewAsType(source, R.id.reCorrect, "field 'reCorrect'", LinearLayout.class);
    target.reStudyLength = Utils.findRequiredViewAsType(source, R.id.reStudyLength, "field 'reStudyLength'", LinearLayout.class);
    target.playVideoOrAudioContent = Utils.findRequiredViewAsType(source, R.id.playVideoOrAudioContent, "field 'playVideoOrAudioContent'", PlayVideoOrAudioContent.class);
    target.radarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'radarView'", CustomRadarView.class);
    view = Utils.findRequiredView(source, R.id.btnSound, "field 'btnSound' and method 'onClick'");
    target.btnSound = Utils.castView(view, R.id.btnSound, "field 'btnSound'", Button.class);
    viewBtnSound = view;
    // The debouncing listener collapses rapid repeat taps before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    // tvTitleBack is bound only for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
    viewTvTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheRecordResultDataActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataResultLayout = null;
    target.tvResultTitle = null;
    target.tvResStudyTag = null;
    target.reCorrect = null;
    target.reStudyLength = null;
    target.playVideoOrAudioContent = null;
    target.radarView = null;
    target.btnSound = null;
    target.btnNext = null;
    target.space = null;

    // The listeners are cleared through the kept references, since the activity fields were
    // already nulled above.
    viewBtnSound.setOnClickListener(null);
    viewBtnSound = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTvTitleBack.setOnClickListener(null);
    viewTvTitleBack = null;
  }
}
