/*
 * Binds and clears the selectedGradeText field of StudentChooseClassActivity. The one-argument
 * constructor looks the view up under the window's decor view, and unbind nulls both the field and
 * the stored target.
 */
package com.cyvitec.tiku.new_classes.ui.activity.student;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.new_classes.R;

public class StudentChooseClassActivity_ViewBinding implements Unbinder {
    private StudentChooseClassActivity target;

    @UiThread
    public StudentChooseClassActivity_ViewBinding(StudentChooseClassActivity target) {
        // The window's decor view is the root searched for the bound view.
        this(target, target.getWindow().getDecorView());

    }

    @UiThread
    public StudentChooseClassActivity_ViewBinding(StudentChooseClassActivity target, View source) {
        this.target = target;
        target.selectedGradeText = Utils.findRequiredViewAsType(source, R.id.selectedGradeText, "field 'selectedGradeText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentChooseClassActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.selectedGradeText = null;
    }
}
