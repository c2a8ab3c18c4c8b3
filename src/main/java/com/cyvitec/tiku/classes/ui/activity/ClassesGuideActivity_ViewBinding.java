/*
 * Connects ClassesGuideActivity's view fields to views found under a root view and routes buy
 * button taps to the activity's onClick. A required view that is missing or of the wrong type
 * makes the lookup throw with a message naming the field. unbind nulls every bound field and
 * detaches the click listener, and it may run only once.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.widget.MyScrollView;

public class ClassesGuideActivity_ViewBinding implements Unbinder {
    private ClassesGuideActivity target;

    /**
     * Kept apart from target.tvBuy so that unbind can still remove the listener after the field
     * has been nulled.
     */
    private View viewTvBuy;

    @UiThread
    public ClassesGuideActivity_ViewBinding(ClassesGuideActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassesGuideActivity_ViewBinding(final ClassesGuideActivity target, View source) {
        this.target = target;

        target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");

        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        viewTvBuy = view;
        // The debouncing listener filters rapid repeat taps before forwarding a tap to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
        target.tvRanks = Utils.findRequiredViewAsType(source, R.id.tv_ranks, "field 'tvRanks'", TextView.class);
        target.tvPrograss = Utils.findRequiredViewAsType(source, R.id.tv_prograss, "field 'tvPrograss'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", MyScrollView.class);
        target.llPrograssText = Utils.findRequiredViewAsType(source, R.id.ll_prograss_text, "field 'llPrograssText'", LinearLayout.class);
        target.llPrograssRoot = Utils.findRequiredViewAsType(source, R.id.ll_prograss_root, "field 'llPrograssRoot'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ClassesGuideActivity target = this.target;
        // A second call throws, because target has already been set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCouponTitle = null;
        target.tvBuy = null;
        target.tvTimes = null;
        target.tvRanks = null;
        target.tvPrograss = null;
        target.progress = null;
        target.mScrollView = null;
        target.llPrograssText = null;
        target.llPrograssRoot = null;

        viewTvBuy.setOnClickListener(null);
        viewTvBuy = null;
    }
}
