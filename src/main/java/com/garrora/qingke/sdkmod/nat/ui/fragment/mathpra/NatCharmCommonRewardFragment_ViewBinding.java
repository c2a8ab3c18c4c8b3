/*
 * Connects NatCharmCommonRewardFragment to its layout. The constructor assigns tvConfirm, ivLight
 * and lightSportView and routes clicks on tvConfirm and ivClose to the fragment's onViewClicked,
 * which tells them apart by view id. The two clickable views are kept here so that unbind can
 * remove their listeners after clearing the fragment fields.
 */
package com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.LightSpotView;
import com.garrora.qingke.sdkmod.com.R;

public class NatCharmCommonRewardFragment_ViewBinding implements Unbinder {

    private                 NatCharmCommonRewardFragment target;
    /**
     * These are the views that carry click listeners, kept only so unbind can remove them; ivClose
     * has no field on the fragment.
     */
    private                 View                      tvConfirmView;
    private                 View                      ivCloseView;

    @UiThread
    public NatCharmCommonRewardFragment_ViewBinding(final NatCharmCommonRewardFragment target, View source) {
        this.target = target;
        View view;
        // The view is looked up once and then cast, because the same view serves as the field and
        // as the click source.
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        // The listener hands the clicked view to onViewClicked, which needs it to compare ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivLight = Utils.findRequiredViewAsType(source, R.id.ivLight, "field 'ivLight'", ImageView
                .class);
        target.lightSportView = Utils.findRequiredViewAsType(source, R.id.lightSportView, "field 'lightSportView'",
                LightSpotView.class);
        // ivClose has only a method binding, so it is not cast and not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NatCharmCommonRewardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw.
        this.target = null;

        target.tvConfirm = null;
        target.ivLight = null;
        target.lightSportView = null;
        // Removing the listeners drops the anonymous click listeners from the views, and with them
        // their hold on the fragment.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
