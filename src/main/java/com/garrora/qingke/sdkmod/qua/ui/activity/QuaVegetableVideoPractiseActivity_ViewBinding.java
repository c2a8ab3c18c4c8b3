/*
 * Binds a video practice screen. The video container and the next view are found, stored in the
 * activity and routed to its onViewClick, while the bottom option bar and the middle layout are
 * only stored. unbind nulls the four activity fields, then removes both listeners through the
 * views it kept.
 */
package com.garrora.qingke.sdkmod.qua.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.qua.R;

public class QuaVegetableVideoPractiseActivity_ViewBinding implements Unbinder {
    private QuaVegetableVideoPractiseActivity target;
    /**
     * Held apart from the activity fields, so the listeners can still be removed after those
     * fields are nulled.
     */
    private View flVideoLayoutView;
    private View tvNextView;

    @UiThread
    public QuaVegetableVideoPractiseActivity_ViewBinding(QuaVegetableVideoPractiseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuaVegetableVideoPractiseActivity_ViewBinding(final QuaVegetableVideoPractiseActivity target, View source) {
        this.target = target;
        View view;
        // The video container itself is clickable, so a tap anywhere on it reaches onViewClick
        // along with taps on the next view; the handler tells them apart by the View it is passed.
        view = Utils.findRequiredView(source, R.id.flVideoLayout, "field 'flVideoLayout' and method 'onViewClick'");
        target.flVideoLayout = Utils.castView(view, R.id.flVideoLayout, "field 'flVideoLayout'", FrameLayout.class);
        flVideoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClick'");
        // tvNext is bound as an ImageView, so the layout needs an image view under this id.
        target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", ImageView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.llBottomOption = Utils.findRequiredViewAsType(source, R.id.llBottomOption, "field 'llBottomOption'", LinearLayout.class);
        target.rlMiddlView = Utils.findRequiredViewAsType(source, R.id.rlMiddlView, "field 'rlMiddlView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuaVegetableVideoPractiseActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.flVideoLayout = null;
        target.tvNext = null;
        target.llBottomOption = null;
        target.rlMiddlView = null;
        flVideoLayoutView.setOnClickListener(null);
        flVideoLayoutView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
