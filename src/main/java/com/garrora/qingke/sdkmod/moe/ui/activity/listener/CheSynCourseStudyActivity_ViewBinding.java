/*
 * Binds the course-study screen's views into the fields of CheSynCourseStudyActivity with Butter
 * Knife and routes clicks on three of them to the activity's onViewClicked. The constructor looks
 * up each id under the given root, which is the window's decor view by default. It throws if an id
 * is missing or a view has the wrong class. It keeps the three clickable views so that unbind can
 * detach their listeners after nulling the activity's fields.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.widget.ManyLyricsView;

public class CheSynCourseStudyActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbound, so a second unbind throws IllegalStateException.
     */
    private CheSynCourseStudyActivity target;
    /**
     * Held only so that unbind can remove the click listener set on this view.
     */
    private View ivNextView;
    private View llPlayOrPauseView;
    private View llReplayView;

    @UiThread
    public CheSynCourseStudyActivity_ViewBinding(CheSynCourseStudyActivity checkSynCourseStudyActivity) {
        this(checkSynCourseStudyActivity, checkSynCourseStudyActivity.getWindow().getDecorView());
    }

    @UiThread
    public CheSynCourseStudyActivity_ViewBinding(final CheSynCourseStudyActivity checkSynCourseStudyActivity, View view) {
        this.target = checkSynCourseStudyActivity;
        // Looked up untyped first, so the same View can both be cast into the field and receive
        // the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.ivNext, "field 'ivNext' and method 'onViewClicked'");
        checkSynCourseStudyActivity.ivNext = Utils.castView(findRequiredView, R.id.ivNext, "field 'ivNext'", ImageView.class);
        this.ivNextView = findRequiredView;
        // Butter Knife's debouncing listener ignores further clicks on any debouncing listener
        // until a re-enable task posted to the main thread runs. This drops rapid double taps.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // All three clickable views call the same method with the clicked view, so the
                // activity must tell them apart by id.
                checkSynCourseStudyActivity.onViewClicked(view2);
            }
        });
        checkSynCourseStudyActivity.manyLyricsView = Utils.findRequiredViewAsType(view, R.id.manyLyricsView, "field 'manyLyricsView'", ManyLyricsView.class);
        // llReplay and llPlayOrPause follow the same bind, cast and listen steps as ivNext.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.llReplay, "field 'llReplay' and method 'onViewClicked'");
        checkSynCourseStudyActivity.llReplay = Utils.castView(findRequiredView2, R.id.llReplay, "field 'llReplay'", LinearLayout.class);
        this.llReplayView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                checkSynCourseStudyActivity.onViewClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.llPlayOrPause, "field 'llPlayOrPause' and method 'onViewClicked'");
        checkSynCourseStudyActivity.llPlayOrPause = Utils.castView(findRequiredView3, R.id.llPlayOrPause, "field 'llPlayOrPause'", LinearLayout.class);
        this.llPlayOrPauseView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                checkSynCourseStudyActivity.onViewClicked(view2);
            }
        });
        // The remaining views are only bound and get no listener.
        checkSynCourseStudyActivity.ivPlayOrPause = Utils.findRequiredViewAsType(view, R.id.ivPlayOrPause, "field 'ivPlayOrPause'", ImageView.class);
        checkSynCourseStudyActivity.llLeftContent = Utils.findRequiredViewAsType(view, R.id.llLeftContent, "field 'llLeftContent'", LinearLayout.class);
        checkSynCourseStudyActivity.tvPlayState = Utils.findRequiredViewAsType(view, R.id.tvPlayState, "field 'tvPlayState'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        CheSynCourseStudyActivity checkSynCourseStudyActivity = this.target;
        if (checkSynCourseStudyActivity != null) {
            this.target = null;
            checkSynCourseStudyActivity.ivNext = null;
            checkSynCourseStudyActivity.manyLyricsView = null;
            checkSynCourseStudyActivity.llReplay = null;
            checkSynCourseStudyActivity.llPlayOrPause = null;
            checkSynCourseStudyActivity.ivPlayOrPause = null;
            checkSynCourseStudyActivity.llLeftContent = null;
            checkSynCourseStudyActivity.tvPlayState = null;
            // Detaching the listeners stops the views from calling into the activity after unbind.
            this.ivNextView.setOnClickListener(null);
            this.ivNextView = null;
            this.llReplayView.setOnClickListener(null);
            this.llReplayView = null;
            this.llPlayOrPauseView.setOnClickListener(null);
            this.llPlayOrPauseView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
