/*
 * Links TrainingCampClockResultActivity's annotated fields and share clicks to the views of its
 * layout. The constructor looks up each id under a root view, casts it to the field's type and
 * assigns it. It also gives the two share rows click listeners that forward to onViewClicked.
 * unbind reverses this: it clears every field and removes both listeners, and it may run only once
 * per binding.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;

/**
 * One instance per bound activity; the activity is held in target until unbind.
 */
public class TrainingCampClockResultActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound-state flag: non-null while bound, null once unbind has run.
   */
  private TrainingCampClockResultActivity target;

  /**
   * Kept so unbind can detach the click listener, which captures the activity.
   */
  private View llShareWxFriendGroupView;

  /**
   * Same role as llShareWxFriendGroupView, for the other share row.
   */
  private View llShareWxView;

  @UiThread
  public TrainingCampClockResultActivity_ViewBinding(TrainingCampClockResultActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingCampClockResultActivity_ViewBinding(final TrainingCampClockResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name only serves that error message.
    target.ivSharePoster = Utils.findRequiredViewAsType(source, R.id.ivSharePoster, "field 'ivSharePoster'", ImageView.class);
    target.rivUserSelfIcon = Utils.findRequiredViewAsType(source, R.id.rivUserSelfIcon, "field 'rivUserSelfIcon'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", AppCompatTextView.class);
    target.tvStudyingDesc = Utils.findRequiredViewAsType(source, R.id.tvStudyingDesc, "field 'tvStudyingDesc'", AppCompatTextView.class);
    target.tvStudyingDuration = Utils.findRequiredViewAsType(source, R.id.tvStudyingDuration, "field 'tvStudyingDuration'", AppCompatTextView.class);
    target.tvStudyingDurationDesc = Utils.findRequiredViewAsType(source, R.id.tvStudyingDurationDesc, "field 'tvStudyingDurationDesc'", AppCompatTextView.class);
    target.tvClockRewardDesc = Utils.findRequiredViewAsType(source, R.id.tvClockRewardDesc, "field 'tvClockRewardDesc'", AppCompatTextView.class);
    target.tvCampKnowledgePoints = Utils.findRequiredViewAsType(source, R.id.tvCampKnowledgePoints, "field 'tvCampKnowledgePoints'", AppCompatTextView.class);
    target.tvCampKnowledgePointsDesc = Utils.findRequiredViewAsType(source, R.id.tvCampKnowledgePointsDesc, "field 'tvCampKnowledgePointsDesc'", AppCompatTextView.class);
    target.tvRankOfClass = Utils.findRequiredViewAsType(source, R.id.tvRankOfClass, "field 'tvRankOfClass'", AppCompatTextView.class);
    target.tvRankOfClassDesc = Utils.findRequiredViewAsType(source, R.id.tvRankOfClassDesc, "field 'tvRankOfClassDesc'", AppCompatTextView.class);
    target.ivQrCodeImage = Utils.findRequiredViewAsType(source, R.id.ivQrCodeImage, "field 'ivQrCodeImage'", AppCompatImageView.class);
    target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tvDesc1, "field 'tvDesc1'", AppCompatTextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tvDesc2, "field 'tvDesc2'", AppCompatTextView.class);
    target.ivShareWxFriendGroup = Utils.findRequiredViewAsType(source, R.id.ivShareWxFriendGroup, "field 'ivShareWxFriendGroup'", AppCompatImageView.class);
    target.tvShareWxFriendGroup = Utils.findRequiredViewAsType(source, R.id.tvShareWxFriendGroup, "field 'tvShareWxFriendGroup'", AppCompatTextView.class);
    // The raw View is fetched separately from the cast, because it is also needed to attach the
    // listener and to store it for unbind.
    view = Utils.findRequiredView(source, R.id.llShareWxFriendGroup, "field 'llShareWxFriendGroup' and method 'onViewClicked'");
    target.llShareWxFriendGroup = Utils.castView(view, R.id.llShareWxFriendGroup, "field 'llShareWxFriendGroup'", LinearLayoutCompat.class);
    llShareWxFriendGroupView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.llCampResultInfo = Utils.findRequiredViewAsType(source, R.id.llCampResultInfo, "field 'llCampResultInfo'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.llShareWx, "field 'llShareWx' and method 'onViewClicked'");
    target.llShareWx = Utils.castView(view, R.id.llShareWx, "field 'llShareWx'", LinearLayoutCompat.class);
    llShareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup order does not affect the result: each field is assigned independently, and a failure
    // in any lookup aborts the whole constructor.
    target.consCampScreenshotsArea = Utils.findRequiredViewAsType(source, R.id.cons_camp_screenshots_area, "field 'consCampScreenshotsArea'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingCampClockResultActivity target = this.target;
    // A second unbind fails fast instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer holds the activity even if a
    // later step throws.
    this.target = null;

    // After this point the activity's view fields are null, so any late callback that touches them
    // would fail.
    target.ivSharePoster = null;
    target.rivUserSelfIcon = null;
    target.tvUserName = null;
    target.tvStudyingDesc = null;
    target.tvStudyingDuration = null;
    target.tvStudyingDurationDesc = null;
    target.tvClockRewardDesc = null;
    target.tvCampKnowledgePoints = null;
    target.tvCampKnowledgePointsDesc = null;
    target.tvRankOfClass = null;
    target.tvRankOfClassDesc = null;
    target.ivQrCodeImage = null;
    target.tvDesc1 = null;
    target.tvDesc2 = null;
    target.ivShareWxFriendGroup = null;
    target.tvShareWxFriendGroup = null;
    target.llShareWxFriendGroup = null;
    target.llCampResultInfo = null;
    target.llShareWx = null;
    target.consCampScreenshotsArea = null;

    // Removing the listeners drops the anonymous classes that capture target, letting the views
    // and activity be released.
    llShareWxFriendGroupView.setOnClickListener(null);
    llShareWxFriendGroupView = null;
    llShareWxView.setOnClickListener(null);
    llShareWxView = null;
  }
}
