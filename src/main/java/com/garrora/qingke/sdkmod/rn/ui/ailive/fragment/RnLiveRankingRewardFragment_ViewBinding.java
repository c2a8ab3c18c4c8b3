/*
 * Binds the reward fragment's views by id from the inflated source view and wires the confirm view
 * and the crystal row to its onViewClick handler through debouncing click listeners. The
 * constructor looks up each view with the required-view helpers, which fail with the given
 * description when a view is missing or has another type. unbind undoes this once: it nulls the
 * fragment's view fields, removes both click listeners and drops its own references.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.rn.R;

public class RnLiveRankingRewardFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private RnLiveRankingRewardFragment target;

    /**
     * Both views are kept so unbind can remove their click listeners.
     */
    private View view1f5; //tvAwardConfirm
    private View view1d1; //llRankingAwardsMagic

    @UiThread
    public RnLiveRankingRewardFragment_ViewBinding(final RnLiveRankingRewardFragment target, View source) {
        this.target = target;

        View view;
        target.tvAwardTitle = Utils.findRequiredViewAsType(source, R.id.tvAwardTitle, "field 'tvAwardTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
        target.tvAwardRedFlower = Utils.findRequiredViewAsType(source, R.id.tvAwardRedFlower, "field 'tvAwardRedFlower'", TextView.class);
        target.ivRankingAwards = Utils.findRequiredViewAsType(source, R.id.ivRankingAwards, "field 'ivRankingAwards'", ImageView.class);
        target.tvAwardMagicCrystal = Utils.findRequiredViewAsType(source, R.id.tvAwardMagicCrystal, "field 'tvAwardMagicCrystal'", TextView.class);
        target.ivRankingAwardsBg = Utils.findRequiredViewAsType(source, R.id.ivRankingAwardsBg, "field 'ivRankingAwardsBg'", ImageView.class);
        target.ivStarLightBottom = Utils.findRequiredViewAsType(source, R.id.ivStarLightBottom, "field 'ivStarLightBottom'", ImageView.class);
        target.ivStarLeftTop = Utils.findRequiredViewAsType(source, R.id.ivStarLeftTop, "field 'ivStarLeftTop'", ImageView.class);
        target.ivStarLightTop = Utils.findRequiredViewAsType(source, R.id.ivStarLightTop, "field 'ivStarLightTop'", ImageView.class);
        // The crystal row is both a field and a click target, so it is found untyped first and
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.llRankingAwardsMagic, "field 'llRankingAwardsMagic' and method 'onViewClick'");
        target.llRankingAwardsMagic = Utils.castView(view, R.id.llRankingAwardsMagic, "field 'llRankingAwardsMagic'", LinearLayoutCompat.class);
        view1d1 = view;
        // The debouncing listener ignores a second click that arrives before the first is handled,
        // so a quick double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.aivCrystal = Utils.findRequiredViewAsType(source, R.id.aivCrystal, "field 'aivCrystal'", AppCompatImageView.class);
        // The confirm view has no field in the fragment, only a click handler, so it is not cast.
        view = Utils.findRequiredView(source, R.id.tvAwardConfirm, "method 'onViewClick'");
        view1f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RnLiveRankingRewardFragment target = this.target;
        // A second unbind call fails here instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAwardTitle = null;
        target.tvSubTitle = null;
        target.tvAwardRedFlower = null;
        target.ivRankingAwards = null;
        target.tvAwardMagicCrystal = null;
        target.ivRankingAwardsBg = null;
        target.ivStarLightBottom = null;
        target.ivStarLeftTop = null;
        target.ivStarLightTop = null;
        target.llRankingAwardsMagic = null;
        target.aivCrystal = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listeners.
        view1d1.setOnClickListener(null);
        view1d1 = null;
        view1f5.setOnClickListener(null);
        view1f5 = null;
    }
}
