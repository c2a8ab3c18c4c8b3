/*
 * Attaches the rounded page image view to NatEngTargetPageFragment and detaches it again. The
 * constructor assigns rivPagePic from the inflated source view, and unbind clears it. Each binding
 * can be unbound once.
 */
package com.garrora.qingke.sdkmod.nat.ui.fragment.engpra;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.roundedimageview.RoundedImageView;
import com.garrora.qingke.sdkmod.nat.R;

/**
 * Description：通用页框图
 */
public class NatEngTargetPageFragment_ViewBinding implements Unbinder {
    private NatEngTargetPageFragment target;

    @UiThread
    public NatEngTargetPageFragment_ViewBinding(NatEngTargetPageFragment target, View source) {
        this.target = target;

        // Throws if riv_page_pic is missing or is not a RoundedImageView, and the quoted field
        // name appears in that error.
        target.rivPagePic = Utils.findRequiredViewAsType(source, R.id.riv_page_pic, "field 'rivPagePic'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NatEngTargetPageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the views makes a second unbind call hit the exception above.
        this.target = null;

        target.rivPagePic = null;
    }
}
