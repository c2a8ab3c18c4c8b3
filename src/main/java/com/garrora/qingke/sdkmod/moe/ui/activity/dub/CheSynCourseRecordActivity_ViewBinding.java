/*
 * Fills the view fields of CheSynCourseRecordActivity from its layout with Butter Knife and clears
 * them again in unbind. The constructor looks up each id under a root view, which is the window's
 * decor view by default, so the layout must already be set when it runs. unbind may be called only
 * once per binding.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.dub;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.customview.BounceView;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.widget.ManyLyricsView;

public class CheSynCourseRecordActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is set to null by unbind, which is how a second unbind
     * is detected.
     */
    private CheSynCourseRecordActivity target;

    @UiThread
    public CheSynCourseRecordActivity_ViewBinding(CheSynCourseRecordActivity checkSynCourseRecordActivity) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the activity's whole view tree.
        this(checkSynCourseRecordActivity, checkSynCourseRecordActivity.getWindow().getDecorView());
    }

    @UiThread
    public CheSynCourseRecordActivity_ViewBinding(CheSynCourseRecordActivity checkSynCourseRecordActivity, View view) {
        this.target = checkSynCourseRecordActivity;
        // Each required lookup throws if the id is absent or the view is not of the requested
        // class. The quoted text names the field in that error.
        checkSynCourseRecordActivity.manyLyricsView = Utils.findRequiredViewAsType(view, R.id.manyLyricsView, "field 'manyLyricsView'", ManyLyricsView.class);
        checkSynCourseRecordActivity.bounceView = Utils.findRequiredViewAsType(view, R.id.bounceView, "field 'bounceView'", BounceView.class);
        checkSynCourseRecordActivity.scrollView = Utils.findRequiredViewAsType(view, R.id.scorllView, "field 'scrollView'", ScrollView.class);
        checkSynCourseRecordActivity.flFlowerRoot = Utils.findRequiredViewAsType(view, R.id.flFlowerRoot, "field 'flFlowerRoot'", FrameLayout.class);
        checkSynCourseRecordActivity.tvFlowerCount = Utils.findRequiredViewAsType(view, R.id.tvFlowerCount, "field 'tvFlowerCount'", TextView.class);
        checkSynCourseRecordActivity.ivFlower = Utils.findRequiredViewAsType(view, R.id.ivFlower, "field 'ivFlower'", ImageView.class);
        // Bound as a plain View, so no class check is made for this one.
        checkSynCourseRecordActivity.clRecordContent = Utils.findRequiredView(view, R.id.clRecordContent, "field 'clRecordContent'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        CheSynCourseRecordActivity checkSynCourseRecordActivity = this.target;
        if (checkSynCourseRecordActivity != null) {
            // Cleared before the fields so that a repeated call falls through to the exception
            // below.
            this.target = null;
            checkSynCourseRecordActivity.manyLyricsView = null;
            checkSynCourseRecordActivity.bounceView = null;
            checkSynCourseRecordActivity.scrollView = null;
            checkSynCourseRecordActivity.flFlowerRoot = null;
            checkSynCourseRecordActivity.tvFlowerCount = null;
            checkSynCourseRecordActivity.ivFlower = null;
            checkSynCourseRecordActivity.clRecordContent = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
