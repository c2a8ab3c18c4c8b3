/*
 * Looks up the settings screen's views under a root view, stores them in fields of a MineActivity,
 * and routes clicks on eleven of them to the activity's single onClick handler. The constructor
 * does all lookups and listener wiring in one pass. The view fields here keep their own references
 * to every clickable view so that unbind can detach listeners after the activity's fields are
 * cleared. unbind must be called at most once per instance, and the activity must not touch the
 * bound fields after it.
 */
package com.cyvitec.tiku.base.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.smartrefresh.SmartRefreshLayout;

public class MineActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as its already-cleared
     * marker.
     */
    private MineActivity target;

    /**
     * Held apart from the activity's fields so listeners can still be removed in unbind; exitView
     * has no matching activity field at all, so it is the only reference kept to that view.
     */
    private View editLayoutView;
    private View studynumberLayoutView;
    private View gradeLayoutView;
    private View eyeCareCycleLayoutView;
    private View phoneLayoutView;
    private View basesetLayoutView;
    private View aboutmeLayoutView;
    private View feedbackLayoutView;
    private View vipHonorView;
    private View rlExpView;
    private View exitView;

    @UiThread
    public MineActivity_ViewBinding(MineActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineActivity_ViewBinding(final MineActivity target, View source) {
        this.target = target;
 
        View view;
        // findRequiredView throws IllegalStateException when the id is absent; the description
        // names both the field and onClick so the error message points at whichever binding broke.
        view = Utils.findRequiredView(source, R.id.edit_layout, "field 'edit_layout' and method 'onClick'");
        // castView throws if the found view is not a RelativeLayout; the same view is then both
        // assigned to the activity field and given a listener.
        target.edit_layout = Utils.castView(view, R.id.edit_layout, "field 'edit_layout'", RelativeLayout.class);
        editLayoutView = view;
        // Every listener just forwards the view to target.onClick, so that method must tell clicks
        // apart by the view (for example its id). Butter Knife's debouncing listener drops further
        // clicks until its re-enable runnable has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.studynumber_layout, "field 'studynumber_layout' and method 'onClick'");
        target.studynumber_layout = Utils.castView(view, R.id.studynumber_layout, "field 'studynumber_layout'", RelativeLayout.class);
        studynumberLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.grade_layout, "field 'grade_layout' and method 'onClick'");
        target.grade_layout = Utils.castView(view, R.id.grade_layout, "field 'grade_layout'", RelativeLayout.class);
        gradeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // level_layout is only looked up and typed, with no click listener, so it needs no entry
        // in the view fields or in unbind's listener removal.
        target.level_layout = Utils.findRequiredViewAsType(source, R.id.level_layout, "field 'level_layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.eyeCareCycleLayout, "field 'eyeCareCycleLayout' and method 'onClick'");
        target.eyeCareCycleLayout = Utils.castView(view, R.id.eyeCareCycleLayout, "field 'eyeCareCycleLayout'", RelativeLayout.class);
        eyeCareCycleLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phone_layout' and method 'onClick'");
        target.phone_layout = Utils.castView(view, R.id.phone_layout, "field 'phone_layout'", RelativeLayout.class);
        phoneLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.baseset_layout, "field 'baseset_layout' and method 'onClick'");
        target.baseset_layout = Utils.castView(view, R.id.baseset_layout, "field 'baseset_layout'", RelativeLayout.class);
        basesetLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.aboutme_layout, "field 'aboutme_layout' and method 'onClick'");
        target.aboutme_layout = Utils.castView(view, R.id.aboutme_layout, "field 'aboutme_layout'", RelativeLayout.class);
        aboutmeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'feedback_layout' and method 'onClick'");
        target.feedback_layout = Utils.castView(view, R.id.feedback_layout, "field 'feedback_layout'", RelativeLayout.class);
        feedbackLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The avatar and nickname are bound as display fields only; tapping them is not wired
        // here.
        target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatarImage, "field 'avatarImage'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
        // The activity field is mVipHonor while the id is iv_vip_honor; the description strings
        // use the field name, so errors name mVipHonor.
        view = Utils.findRequiredView(source, R.id.iv_vip_honor, "field 'mVipHonor' and method 'onClick'");
        target.mVipHonor = Utils.castView(view, R.id.iv_vip_honor, "field 'mVipHonor'", ImageView.class);
        vipHonorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The grade text, level labels, progress bar, title area and refresh layout are bound
        // without listeners; each still throws if missing or of the wrong type.
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
        target.tvPreLevel = Utils.findRequiredViewAsType(source, R.id.tvPreLevel, "field 'tvPreLevel'", TextView.class);
        target.tvNextLevel = Utils.findRequiredViewAsType(source, R.id.tvNextLevel, "field 'tvNextLevel'", TextView.class);
        target.pbLevelNum = Utils.findRequiredViewAsType(source, R.id.pbLevelNum, "field 'pbLevelNum'", ProgressBar.class);
        target.rlTitleRight = Utils.findRequiredViewAsType(source, R.id.rlTitleRight, "field 'rlTitleRight'", RelativeLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // rl_exp is bound like the layouts above, both as a field and as a click source.
        view = Utils.findRequiredView(source, R.id.rl_exp, "field 'rlExp' and method 'onClick'");
        target.rlExp = Utils.castView(view, R.id.rl_exp, "field 'rlExp'", RelativeLayout.class);
        rlExpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
        target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
        // tv_exit has only a click binding, no field, so exitView is the one place its reference
        // is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineActivity target = this.target;
        // A second call throws instead of silently passing, because target was set to null by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so even if a later step throws, a repeat call still
        // reports the bindings as cleared.
        this.target = null;

        // Nulls all twenty-one view fields this class assigned on the activity so it no longer
        // holds those views; onClick-only tv_exit has no field to clear.
        target.edit_layout = null;
        target.studynumber_layout = null;
        target.grade_layout = null;
        target.level_layout = null;
        target.eyeCareCycleLayout = null;
        target.phone_layout = null;
        target.baseset_layout = null;
        target.aboutme_layout = null;
        target.feedback_layout = null;
        target.avatarImage = null;
        target.tvNickname = null;
        target.mVipHonor = null;
        target.tvGrade = null;
        target.tvPreLevel = null;
        target.tvNextLevel = null;
        target.pbLevelNum = null;
        target.rlTitleRight = null;
        target.smartRefreshLayout = null;
        target.rlExp = null;
        target.tvExp = null;
        target.tvPower = null;

        // Each of the eleven listeners is removed because each one's inner class captures the
        // activity; leaving them would keep the activity reachable through the views.
        editLayoutView.setOnClickListener(null);
        editLayoutView = null;
        studynumberLayoutView.setOnClickListener(null);
        studynumberLayoutView = null;
        gradeLayoutView.setOnClickListener(null);
        gradeLayoutView = null;
        eyeCareCycleLayoutView.setOnClickListener(null);
        eyeCareCycleLayoutView = null;
        phoneLayoutView.setOnClickListener(null);
        phoneLayoutView = null;
        basesetLayoutView.setOnClickListener(null);
        basesetLayoutView = null;
        aboutmeLayoutView.setOnClickListener(null);
        aboutmeLayoutView = null;
        feedbackLayoutView.setOnClickListener(null);
        feedbackLayoutView = null;
        vipHonorView.setOnClickListener(null);
        vipHonorView = null;
        rlExpView.setOnClickListener(null);
        rlExpView = null;
        exitView.setOnClickListener(null);
        exitView = null;
    }
}
