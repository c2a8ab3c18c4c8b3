/*
 * Binds the invite screen's code label into InviteMemberActivity's classNoText field and nulls it
 * again on unbind. The one-argument constructor searches from the window's decor view. unbind
 * nulls target before the field, so a second call finds target null and throws
 * IllegalStateException.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.new_classes.R;

public class InviteMemberActivity_ViewBinding implements Unbinder {
    private InviteMemberActivity target;

    @UiThread
    public InviteMemberActivity_ViewBinding(InviteMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteMemberActivity_ViewBinding(InviteMemberActivity target, View source) {
        this.target = target;

        // Binding throws if the layout has no classNoText view of type TextView.
        target.classNoText = Utils.findRequiredViewAsType(source, R.id.classNoText, "field 'classNoText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classNoText = null;
    }
}
