/*
 * Binds tvSelectClassContent of TeacherPublishTaskListActivity to a view from the given root, and
 * routes that view's clicks to onViewClicked through a debouncing listener. The single-argument
 * constructor uses the window's decor view as the root. unbind clears the field and the listener
 * again, and can only be called once.
 */
package com.cyvitec.tiku.new_classes.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.new_classes.R;

public class TeacherPublishTaskListActivity_ViewBinding implements Unbinder {
    private TeacherPublishTaskListActivity target;

    private View tvSelectClassContentView;

    @UiThread
    public TeacherPublishTaskListActivity_ViewBinding(TeacherPublishTaskListActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherPublishTaskListActivity_ViewBinding(final TeacherPublishTaskListActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler. It fails with an exception if
        // the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.tvSelectClassContent, "field 'tvSelectClassContent' and method 'onViewClicked'");
        // Fails with an exception if the view found is not an AppCompatTextView.
        target.tvSelectClassContent = Utils.castView(view, R.id.tvSelectClassContent, "field 'tvSelectClassContent'", AppCompatTextView.class);
        // The view is kept so that unbind can remove its click listener later.
        tvSelectClassContentView = view;
        // The debouncing listener forwards clicks to onViewClicked, and ignores a second click
        // that arrives before the first has been handled.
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
        TeacherPublishTaskListActivity target = this.target;
        // A second call throws, because target has already been set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectClassContent = null;

        // Removing the listener stops the view from calling back into a finished activity.
        tvSelectClassContentView.setOnClickListener(null);
        tvSelectClassContentView = null;
    }
}
