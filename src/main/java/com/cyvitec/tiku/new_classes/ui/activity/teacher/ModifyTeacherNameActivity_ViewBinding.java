/*
 * Wires the nameInput EditText of ModifyTeacherNameActivity into its field and releases it on
 * unbind. Binding throws if the layout lacks a nameInput view of type EditText. unbind nulls
 * target first, so calling it a second time throws IllegalStateException.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.new_classes.R;

public class ModifyTeacherNameActivity_ViewBinding implements Unbinder {

    private ModifyTeacherNameActivity target;

    @UiThread
    public ModifyTeacherNameActivity_ViewBinding(ModifyTeacherNameActivity target) {
        // When no root view is given, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyTeacherNameActivity_ViewBinding(ModifyTeacherNameActivity target, View source) {
        this.target = target;

        target.nameInput = Utils.findRequiredViewAsType(source, R.id.nameInput, "field 'nameInput'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ModifyTeacherNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameInput = null;
    }
}
