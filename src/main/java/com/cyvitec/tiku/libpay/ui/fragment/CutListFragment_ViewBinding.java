/*
 * ButterKnife binding for CutListFragment: it finds the use button in the inflated view, stores it
 * in tvUseCoupon and routes its clicks through a debouncing listener to onViewClicked. unbind
 * reverses this and may be called once only.
 */
package com.cyvitec.tiku.libpay.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.libpay.R;

public class CutListFragment_ViewBinding implements Unbinder {
    private CutListFragment target;

    private View view7f0b03c5;

    @UiThread
    public CutListFragment_ViewBinding(final CutListFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvUseCoupon, "field 'tvUseCoupon' and method 'onViewClicked'");
        target.tvUseCoupon = Utils.castView(view, R.id.tvUseCoupon, "field 'tvUseCoupon'", TextView.class);
        // The view is kept so unbind can detach the listener later.
        view7f0b03c5 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CutListFragment target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUseCoupon = null;

        // Detaching the listener stops the view from calling back into a fragment that is no
        // longer bound.
        view7f0b03c5.setOnClickListener(null);
        view7f0b03c5 = null;
    }
}
