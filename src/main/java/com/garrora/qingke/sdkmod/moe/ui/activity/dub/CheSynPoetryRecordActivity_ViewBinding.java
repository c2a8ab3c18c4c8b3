/*
 * Binds the poetry-record screen's views into the fields of CheSynPoetryRecordActivity with Butter
 * Knife and releases them in unbind. Lookups run against the decor view unless a root is passed. A
 * missing id or a view of the wrong class stops the constructor with an exception. unbind nulls
 * the target, so a second call throws.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.dub;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.widget.ManyLyricsView;

public class CheSynPoetryRecordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private CheSynPoetryRecordActivity target;

    @UiThread
    public CheSynPoetryRecordActivity_ViewBinding(CheSynPoetryRecordActivity checkSynPoetryRecordActivity) {
        // Delegates with the decor view as root, so the layout must already be inflated into the
        // window.
        this(checkSynPoetryRecordActivity, checkSynPoetryRecordActivity.getWindow().getDecorView());
    }

    @UiThread
    public CheSynPoetryRecordActivity_ViewBinding(CheSynPoetryRecordActivity checkSynPoetryRecordActivity, View view) {
        this.target = checkSynPoetryRecordActivity;
        // Kept as a plain View. Unlike the typed lookups that follow, no cast is checked for it.
        checkSynPoetryRecordActivity.clRecordContent = Utils.findRequiredView(view, R.id.clRecordContent, "field 'clRecordContent'");
        checkSynPoetryRecordActivity.manyLyricsView = Utils.findRequiredViewAsType(view, R.id.manyLyricsView, "field 'manyLyricsView'", ManyLyricsView.class);
        checkSynPoetryRecordActivity.flFlowerRoot = Utils.findRequiredViewAsType(view, R.id.flFlowerRoot, "field 'flFlowerRoot'", FrameLayout.class);
        checkSynPoetryRecordActivity.tvFlowerCount = Utils.findRequiredViewAsType(view, R.id.tvFlowerCount, "field 'tvFlowerCount'", TextView.class);
        checkSynPoetryRecordActivity.ivFlower = Utils.findRequiredViewAsType(view, R.id.ivFlower, "field 'ivFlower'", ImageView.class);
        checkSynPoetryRecordActivity.tvJu = Utils.findRequiredViewAsType(view, R.id.tvJu, "field 'tvJu'", TextView.class);
        checkSynPoetryRecordActivity.tvTotalJu = Utils.findRequiredViewAsType(view, R.id.tvTotalJu, "field 'tvTotalJu'", TextView.class);
        // Last binding. If any earlier lookup threw, the fields after it stay unset.
        checkSynPoetryRecordActivity.llSentenceHint = Utils.findRequiredViewAsType(view, R.id.llSentenceHint, "field 'llSentenceHint'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        CheSynPoetryRecordActivity checkSynPoetryRecordActivity = this.target;
        if (checkSynPoetryRecordActivity != null) {
            // Nulling the target before the fields lets the check above reject a later second
            // unbind with IllegalStateException.
            this.target = null;
            checkSynPoetryRecordActivity.clRecordContent = null;
            checkSynPoetryRecordActivity.manyLyricsView = null;
            checkSynPoetryRecordActivity.flFlowerRoot = null;
            checkSynPoetryRecordActivity.tvFlowerCount = null;
            checkSynPoetryRecordActivity.ivFlower = null;
            checkSynPoetryRecordActivity.tvJu = null;
            checkSynPoetryRecordActivity.tvTotalJu = null;
            checkSynPoetryRecordActivity.llSentenceHint = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
