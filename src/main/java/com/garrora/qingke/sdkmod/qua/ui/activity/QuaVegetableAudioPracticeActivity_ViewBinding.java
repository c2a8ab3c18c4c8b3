/*
 * Looks up the views of an audio practice screen under a root view and stores them into the
 * activity's fields. Clicks on the two page arrows, the microphone, the commit view and the record
 * view all go to the activity's single onViewClicked. Each clickable view is also held here, so
 * unbind can remove its listener after it has nulled every activity field it filled. The
 * constructor must run once the layout is in place, and unbind may run only once.
 */
package com.garrora.qingke.sdkmod.qua.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkmod.qua.R;
import com.garrora.qingke.sdkmod.qua.ui.widget.CountDownProgressbar;
import com.garrora.qingke.sdkmod.qua.ui.widget.TouchCardView;

public class QuaVegetableAudioPracticeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; a null here marks the binding as already released.
     */
    private QuaVegetableAudioPracticeActivity target;
    /**
     * The clickable views are held apart from the activity fields, so unbind can still reach them
     * after it has nulled those fields.
     */
    private View ivLeftPageTurningArrowView;
    private View ivRightPageTurningArrowView;
    private View ivMicrophoneView;
    private View ivRecordAudioView;
    private View tvSpecialAudioPracticeCommitView;

    @UiThread
    public QuaVegetableAudioPracticeActivity_ViewBinding(QuaVegetableAudioPracticeActivity target) {
        // Every id below must be inside the activity's content once that content is set, since the
        // decor view is the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuaVegetableAudioPracticeActivity_ViewBinding(final QuaVegetableAudioPracticeActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing or the view has another type, so a layout change that drops or retypes any of
        // these ids fails here at bind time.
        target.pBarAnswerProgress = Utils.findRequiredViewAsType(source, R.id.pBarAnswerProgress, "field 'pBarAnswerProgress'", ProgressBar.class);
        target.tvTitleProgressText = Utils.findRequiredViewAsType(source, R.id.tvTitleProgressText, "field 'tvTitleProgressText'", TextView.class);
        target.tcvCard = Utils.findRequiredViewAsType(source, R.id.tcvCard, "field 'tcvCard'", TouchCardView.class);
        // A view that is both a field and a click target is found once as a plain View, then cast
        // for the field, and that same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.ivLeftPageTurningArrow, "field 'ivLeftPageTurningArrow' and method 'onViewClicked'");
        target.ivLeftPageTurningArrow = Utils.castView(view, R.id.ivLeftPageTurningArrow, "field 'ivLeftPageTurningArrow'", AppCompatImageView.class);
        ivLeftPageTurningArrowView = view;
        // The debouncing listener suppresses rapid repeated clicks; the shared handler must tell
        // the views apart by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The right arrow follows the same find, cast, keep and listen steps as the left one and
        // shares the same handler.
        view = Utils.findRequiredView(source, R.id.ivRightPageTurningArrow, "field 'ivRightPageTurningArrow' and method 'onViewClicked'");
        target.ivRightPageTurningArrow = Utils.castView(view, R.id.ivRightPageTurningArrow, "field 'ivRightPageTurningArrow'", AppCompatImageView.class);
        ivRightPageTurningArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The microphone view also routes to onViewClicked, so its case lives in the same handler
        // as the arrows.
        view = Utils.findRequiredView(source, R.id.ivMicrophone, "field 'ivMicrophone' and method 'onViewClicked'");
        target.ivMicrophone = Utils.castView(view, R.id.ivMicrophone, "field 'ivMicrophone'", AppCompatImageView.class);
        ivMicrophoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This field is typed AppCompatImageView, so the view under this id must be an
        // AppCompatImageView or a subclass of it, whatever the tv prefix suggests.
        view = Utils.findRequiredView(source, R.id.tvSpecialAudioPracticeCommit, "field 'tvSpecialAudioPracticeCommit' and method 'onViewClicked'");
        target.tvSpecialAudioPracticeCommit = Utils.castView(view, R.id.tvSpecialAudioPracticeCommit, "field 'tvSpecialAudioPracticeCommit'", AppCompatImageView.class);
        tvSpecialAudioPracticeCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The record view is the fifth and last click target; unbind clears exactly these five
        // listeners.
        view = Utils.findRequiredView(source, R.id.ivRecordAudio, "field 'ivRecordAudio' and method 'onViewClicked'");
        target.ivRecordAudio = Utils.castView(view, R.id.ivRecordAudio, "field 'ivRecordAudio'", AppCompatImageView.class);
        ivRecordAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views are fields only and get no listeners, so unbind only nulls them.
        target.consEngSpecialBottomContainer = Utils.findRequiredViewAsType(source, R.id.consEngSpecialBottomContainer, "field 'consEngSpecialBottomContainer'", ConstraintLayout.class);
        target.lavVoiceCircleWave = Utils.findRequiredViewAsType(source, R.id.lavVoiceCircleWave, "field 'lavVoiceCircleWave'", LottieAnimationView.class);
        target.lottieScatterFlowers = Utils.findRequiredViewAsType(source, R.id.lottieScatterFlowers, "field 'lottieScatterFlowers'", LottieAnimationView.class);
        target.flFractionalResultAnimContainer = Utils.findRequiredViewAsType(source, R.id.flFractionalResultAnimContainer, "field 'flFractionalResultAnimContainer'", FrameLayout.class);
        target.tvFractionalResultText = Utils.findRequiredViewAsType(source, R.id.tvFractionalResultText, "field 'tvFractionalResultText'", AppCompatTextView.class);
        target.rlAudioPracticeContainer = Utils.findRequiredViewAsType(source, R.id.rlAudioPracticeContainer, "field 'rlAudioPracticeContainer'", RelativeLayout.class);
        // CountDownProgressbar is this module's own widget, so the layout must declare that class
        // under this id for the cast to pass.
        target.countDownProgressbar = Utils.findRequiredViewAsType(source, R.id.countDownProgressbar, "field 'countDownProgressbar'", CountDownProgressbar.class);
        target.tlTitleLayout = Utils.findRequiredViewAsType(source, R.id.tlTitleLayout, "field 'tlTitleLayout'", RelativeLayout.class);
        target.tvTitleBack = Utils.findRequiredViewAsType(source, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the method null this.target first and still clear the activity's
        // fields through it.
        QuaVegetableAudioPracticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // All seventeen fields filled by the constructor are nulled here, in no order that
        // matters.
        target.pBarAnswerProgress = null;
        target.tvTitleProgressText = null;
        target.tcvCard = null;
        target.ivLeftPageTurningArrow = null;
        target.ivRightPageTurningArrow = null;
        target.ivMicrophone = null;
        target.tvSpecialAudioPracticeCommit = null;
        target.ivRecordAudio = null;
        target.consEngSpecialBottomContainer = null;
        target.lavVoiceCircleWave = null;
        target.lottieScatterFlowers = null;
        target.flFractionalResultAnimContainer = null;
        target.tvFractionalResultText = null;
        target.rlAudioPracticeContainer = null;
        target.countDownProgressbar = null;
        target.tlTitleLayout = null;
        target.tvTitleBack = null;
        // Listeners are removed through the held views, because the activity fields were just
        // nulled; this drops the anonymous listeners that point back at the activity.
        ivLeftPageTurningArrowView.setOnClickListener(null);
        ivLeftPageTurningArrowView = null;
        ivRightPageTurningArrowView.setOnClickListener(null);
        ivRightPageTurningArrowView = null;
        ivMicrophoneView.setOnClickListener(null);
        ivMicrophoneView = null;
        ivRecordAudioView.setOnClickListener(null);
        ivRecordAudioView = null;
        tvSpecialAudioPracticeCommitView.setOnClickListener(null);
        tvSpecialAudioPracticeCommitView = null;
    }
}
