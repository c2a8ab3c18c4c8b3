/*
 * Binds four views of NatCheckPointActivity's layout to its fields and clears them again. The
 * one-argument constructor looks the views up in the window's decor view, so the activity's
 * content must already be set. unbind nulls the fields and can run only once.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.knowledge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdkmod.nat.R;

public class NatCheckPointActivity_ViewBinding implements Unbinder {
    private NatCheckPointActivity target;

    @UiThread
    public NatCheckPointActivity_ViewBinding(NatCheckPointActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NatCheckPointActivity_ViewBinding(NatCheckPointActivity target, View source) {
        this.target = target;
        // Butterknife throws here if the id is missing from source or the view has another type,
        // and names the field in the message.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout2.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NatCheckPointActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind meets the exception above.
        this.target = null;
        target.llContent = null;
        target.statusLayout = null;
        target.progressView = null;
        target.rlTop = null;
    }
}
