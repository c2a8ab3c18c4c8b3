/*
 * Binds SettingActivity's four info labels (name, grade, subject and school) into its fields and
 * nulls them again on unbind. Every lookup is required, so a layout missing any of these TextView
 * ids throws during binding instead of leaving a field null. unbind clears target before the
 * fields, so a second call throws IllegalStateException.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.new_classes.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // When no root view is given, the search starts from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
        target.gradeText = Utils.findRequiredViewAsType(source, R.id.gradeText, "field 'gradeText'", TextView.class);
        target.subjectText = Utils.findRequiredViewAsType(source, R.id.subjectText, "field 'subjectText'", TextView.class);
        target.schoolText=Utils.findRequiredViewAsType(source, R.id.schoolText, "field 'schoolText'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameText = null;
        target.gradeText = null;
        target.subjectText = null;
        target.schoolText=null;
    }
}
