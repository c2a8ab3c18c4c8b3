/*
 * Binds the activity's two @BindView fields. The one-argument constructor searches the window's
 * decor view; the other searches the given root. Both throw if a view is missing or has the wrong
 * type. unbind sets both fields back to null.
 */
package com.cyvitec.tiku.classes.ui.activity.dailytasks;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.classes.R;

public class DailyTasksActivity_ViewBinding implements Unbinder {
    private DailyTasksActivity target;

    @UiThread
    public DailyTasksActivity_ViewBinding(DailyTasksActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DailyTasksActivity_ViewBinding(DailyTasksActivity target, View source) {
        this.target = target;

        target.flLuckDrawSwitch = Utils.findRequiredViewAsType(source, R.id.flLuckDrawSwitch, "field 'flLuckDrawSwitch'", FrameLayout.class);
        target.tvLuckDrawQuantityReminder = Utils.findRequiredViewAsType(source, R.id.tvLuckDrawQuantityReminder, "field 'tvLuckDrawQuantityReminder'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyTasksActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call reaches the
        // IllegalStateException.
        this.target = null;

        target.flLuckDrawSwitch = null;
        target.tvLuckDrawQuantityReminder = null;
    }
}
