/*
 * Connects StudyAnswerQuestionActivity to its layout. The constructor finds each bound view by id,
 * casts it to the field's type and stores it on the target. For the five clickable views it also
 * installs a DebouncingOnClickListener that forwards to target.onClick. Those five views are kept
 * in private fields so unbind can detach their listeners. unbind lets the base class release its
 * part first, then nulls every field it set on the target and removes the listeners, so the target
 * must not use these views afterward.
 */
package com.cyvitec.tiku.ui.activity.study;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class StudyAnswerQuestionActivity_ViewBinding<T extends StudyAnswerQuestionActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * findRequiredView and findRequiredViewAsType fail when the id is absent from source or the view
   * is of another class, and the quoted description goes into the error, so a layout that no
   * longer matches these fields fails here at bind time rather than on first use.
   */
  public StudyAnswerQuestionActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener lets only one of several rapid taps reach onClick, so a double tap
    // on back or the answer card triggers its action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNumberC = Utils.findRequiredViewAsType(source, R.id.tvNumberC, "field 'tvNumberC'", TextView.class);
    target.tvNumberT = Utils.findRequiredViewAsType(source, R.id.tvNumberT, "field 'tvNumberT'", TextView.class);
    target.linTitleLayout = Utils.findRequiredViewAsType(source, R.id.linTitleLayout, "field 'linTitleLayout'", LinearLayout.class);
    target.answerQuestionFragmentLayout = Utils.findRequiredViewAsType(source, R.id.answer_question_fragment_layout, "field 'answerQuestionFragmentLayout'", RelativeLayout.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.rlTimeLayout = Utils.findRequiredViewAsType(source, R.id.rlTimeLayout, "field 'rlTimeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgFavorite, "field 'imgFavorite' and method 'onClick'");
    target.imgFavorite = Utils.castView(view, R.id.imgFavorite, "field 'imgFavorite'", ImageView.class);
    imgFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgShowBoard, "field 'imgShowBoard' and method 'onClick'");
    target.imgShowBoard = Utils.castView(view, R.id.imgShowBoard, "field 'imgShowBoard'", ImageView.class);
    imgShowBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAnswerCard, "field 'imgAnswerCard' and method 'onClick'");
    target.imgAnswerCard = Utils.castView(view, R.id.imgAnswerCard, "field 'imgAnswerCard'", ImageView.class);
    imgAnswerCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFeedBack, "field 'imgFeedBack' and method 'onClick'");
    target.imgFeedBack = Utils.castView(view, R.id.imgFeedBack, "field 'imgFeedBack'", ImageView.class);
    imgFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

  }

  @Override
  public void unbind() {
    // The target is captured in a local first, so its fields can still be cleared below after the
    // base class has unbound.
    T target = this.target;
    super.unbind();

    target.tvBack = null;
    target.tvTitle = null;
    target.tvNumberC = null;
    target.tvNumberT = null;
    target.linTitleLayout = null;
    target.answerQuestionFragmentLayout = null;
    target.chronometer = null;
    target.rlTimeLayout = null;
    target.imgFavorite = null;
    target.imgShowBoard = null;
    target.imgAnswerCard = null;
    target.imgFeedBack = null;

    // Listeners are removed through the kept view references, because the matching target fields
    // were already set to null above.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    imgFavoriteView.setOnClickListener(null);
    imgFavoriteView = null;
    imgShowBoardView.setOnClickListener(null);
    imgShowBoardView = null;
    imgAnswerCardView.setOnClickListener(null);
    imgAnswerCardView = null;
    imgFeedBackView.setOnClickListener(null);
    imgFeedBackView = null;
  }

  /**
   * References to the five clicked views, held only so unbind can detach their listeners.
   */
  private View tvBackView;
  private View imgFavoriteView;
  private View imgShowBoardView;
  private View imgAnswerCardView;
  private View imgFeedBackView;
}
