/*
 * Binds ForceUpdateActivity's two view fields from a view tree and clears them again on unbind.
 */
package com.cyvitec.tiku.base.ui.activity.updateapk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

/**
 * Class: ForceUpdateActivity_ViewBinding
 */

public class ForceUpdateActivity_ViewBinding implements Unbinder {
    private ForceUpdateActivity target;

    @UiThread
    public ForceUpdateActivity_ViewBinding(ForceUpdateActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForceUpdateActivity_ViewBinding(ForceUpdateActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name is used in that error.
        target.llForceUpdateContent = Utils.findRequiredViewAsType(source,
                R.id.llForceUpdateContent, "field 'llForceUpdateContent'", LinearLayout.class);
        target.pbPercent = Utils.findRequiredViewAsType(source,
                R.id.pbPercent, "field 'pbPercent'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForceUpdateActivity target = this.target;
        // A second unbind throws instead of passing silently, and the fields are nulled only after
        // target is cleared here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llForceUpdateContent = null;
        target.pbPercent = null;
    }
}
