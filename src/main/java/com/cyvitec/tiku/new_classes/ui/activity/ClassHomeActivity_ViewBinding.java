/*
 * Binds the banner field and the customer service click handler of ClassHomeActivity to views from
 * the given root. The single-argument constructor uses the window's decor view as that root.
 * unbind clears the field and the listener again, and can only be called once.
 */
package com.cyvitec.tiku.new_classes.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.core.customview.HomeAdBannerView;
import com.cyvitec.tiku.new_classes.R;

public class ClassHomeActivity_ViewBinding implements Unbinder {
    private ClassHomeActivity target;

    private View ivCustomerServiceView;

    @UiThread
    public ClassHomeActivity_ViewBinding(ClassHomeActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassHomeActivity_ViewBinding(final ClassHomeActivity target, View source) {
        this.target = target;

        // Fails with an exception naming mBannerView if the layout has no bannerView.
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mBannerView'", HomeAdBannerView.class);
        View view;
        // The icon view is kept so that unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.ivCustomerService, "method 'onClick'");
        ivCustomerServiceView = view;
        // The debouncing listener forwards clicks to onClick, and ignores a second click that
        // arrives before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassHomeActivity target = this.target;
        // A second call throws, because target has already been set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBannerView = null;

        // Removing the listener stops the view from calling back into a finished activity.
        ivCustomerServiceView.setOnClickListener(null);
        ivCustomerServiceView = null;
    }
}
