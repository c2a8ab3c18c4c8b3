/*
 * Binds the title-bar right view to onViewClick through a DebouncingOnClickListener. The view is
 * looked up either in the activity's decor view or in a given root. unbind clears that listener
 * and both references, and it throws if the bindings were already cleared.
 */
package com.garrora.qingke.sdkmod.oth.ui.activity.finder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkmod.oth.R;

public class OthSupportBookActivity_ViewBinding implements Unbinder {
    private OthSupportBookActivity target;
    private View viewTitleRight;

    @UiThread
    public OthSupportBookActivity_ViewBinding(OthSupportBookActivity target) {
        // With no root given, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OthSupportBookActivity_ViewBinding(final OthSupportBookActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails when the id is absent, naming the bound method in its message.
        view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onViewClick'");
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call is rejected, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
    }
}
