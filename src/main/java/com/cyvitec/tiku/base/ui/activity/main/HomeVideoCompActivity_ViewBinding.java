/*
 * Connects HomeVideoCompActivity to its layout. The constructor looks up four text views and
 * assigns them to the activity's fields. It then hooks the close and continue views so that a
 * click calls the activity's onClick. The two clickable views are kept so that unbind can detach
 * their listeners. unbind clears everything and may run only once per binding.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

public class HomeVideoCompActivity_ViewBinding implements Unbinder {
    private HomeVideoCompActivity target;

    private View closeView;
    private View continueView;

    @UiThread
    public HomeVideoCompActivity_ViewBinding(HomeVideoCompActivity target) {
        // Binding against the window's decor view searches the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeVideoCompActivity_ViewBinding(final HomeVideoCompActivity target,
                                             View source) {
        this.target = target;
        // A required lookup throws if the id is missing or the view has another type, so the
        // layout and the field must agree.
        target.tv_course = Utils.findRequiredViewAsType(source, R.id.tv_course,
                "field 'tv_course'",
                TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit,
                "field 'tv_unit'", TextView.class);
        target.tv_jiaocai = Utils.findRequiredViewAsType(source, R.id.tv_jiaocai,
                "field 'tv_jiaocai'",
                TextView.class);
        target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade,
                "field 'tv_grade'",
                TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
        closeView = view;
        // The debouncing listener ignores further clicks until the main thread resets it, so a
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onClick'");
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeVideoCompActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_course = null;
        target.tv_unit = null;
        target.tv_jiaocai = null;
        target.tv_grade = null;
        closeView.setOnClickListener(null);
        closeView = null;
        continueView.setOnClickListener(null);
        continueView = null;

    }
}
