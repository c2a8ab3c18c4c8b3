/*
 * Binds TeacherChangeClassNameActivity's views from a root view. The constructor assigns
 * etClassName and ivClear on the activity, and sends clicks on ivClear and tvSave through
 * debounced listeners to onViewClick. unbind() reverses this exactly once: it nulls the fields and
 * detaches both listeners.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.new_classes.R;

public class TeacherChangeClassNameActivity_ViewBinding implements Unbinder {
    private TeacherChangeClassNameActivity target;
    private View ivClearView;
    private View tvSaveView;

    @UiThread
    public TeacherChangeClassNameActivity_ViewBinding(TeacherChangeClassNameActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherChangeClassNameActivity_ViewBinding(final TeacherChangeClassNameActivity target, View source) {
        this.target = target;

        View view;
        target.etClassName = Utils.findRequiredViewAsType(source, R.id.etClassName, "field 'etClassName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClick'");
        target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", AppCompatImageView.class);
        ivClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // tvSave has no field on the activity. Only its view is kept here, so that unbind() can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClick'");
        tvSaveView = view;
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
        TeacherChangeClassNameActivity target = this.target;
        // target is cleared before the fields are, so a second unbind() throws here instead of
        // running again against a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etClassName = null;
        target.ivClear = null;

        ivClearView.setOnClickListener(null);
        ivClearView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
