/*
 * Finds each required view in the source by id and assigns it to the matching field of a
 * GroupQuestionContentView. Utils.findRequiredViewAsType fails with the given field description if
 * a view is missing or of the wrong type. unbind later sets those fields back to null and drops
 * its own reference to the target.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;

public class GroupQuestionContentView_ViewBinding<T extends GroupQuestionContentView> implements Unbinder {
    protected T target;

    /**
     * Every view is required. A layout without one of these ids fails here, before any quiz step
     * can touch a null view.
     */
    public GroupQuestionContentView_ViewBinding(T target, View source) {
        this.target = target;

        target.llLineOne = Utils.findRequiredViewAsType(source, R.id.llLineOne, "field 'llLineOne'", LinearLayout.class);
        target.llLineSecond = Utils.findRequiredViewAsType(source, R.id.llLineSecond, "field 'llLineSecond'", LinearLayout.class);
        target.tvTagTitle = Utils.findRequiredViewAsType(source, R.id.tvTagTitle, "field 'tvTagTitle'", TextView.class);
        target.tvTagScore = Utils.findRequiredViewAsType(source, R.id.tvTagScore, "field 'tvTagScore'", TextView.class);
        target.rlTagView = Utils.findRequiredViewAsType(source, R.id.rlTagView, "field 'rlTagView'", RelativeLayout.class);
        target.tvTiGan = Utils.findRequiredViewAsType(source, R.id.tvTiGan, "field 'tvTiGan'", CustomTextView.class);
        target.linOptions = Utils.findRequiredViewAsType(source, R.id.linOptions, "field 'linOptions'", LinearLayout.class);
        target.scrollQuestion = Utils.findRequiredViewAsType(source, R.id.scrollQuestion, "field 'scrollQuestion'", ScrollView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // this.target is cleared at the end of unbind, so a second call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llLineOne = null;
        target.llLineSecond = null;
        target.tvTagTitle = null;
        target.tvTagScore = null;
        target.rlTagView = null;
        target.tvTiGan = null;
        target.linOptions = null;
        target.scrollQuestion = null;
        target.tvTime = null;

        this.target = null;
    }
}
