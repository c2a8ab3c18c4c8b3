/*
 * Binds inputEditText and mBannerView of StudentJoinClassActivity to the inputEdit and bannerView
 * ids; unbind clears both fields and forgets the target.
 */
package com.cyvitec.tiku.new_classes.ui.activity.student;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.core.customview.HomeAdBannerView;
import com.cyvitec.tiku.new_classes.R;

public class StudentJoinClassActivity_ViewBinding implements Unbinder {
    private StudentJoinClassActivity target;

    @UiThread
    public StudentJoinClassActivity_ViewBinding(StudentJoinClassActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentJoinClassActivity_ViewBinding(StudentJoinClassActivity target, View view) {
        this.target = target;
        // Each lookup finds the view by id and casts it to the field type, failing if the view is
        // absent.
        target.inputEditText = Utils.findRequiredViewAsType(view, R.id.inputEdit, "field 'inputEditText'", EditText.class);
        target.mBannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'mBannerView'", HomeAdBannerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentJoinClassActivity target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.inputEditText = null;
        target.mBannerView = null;
    }
}
