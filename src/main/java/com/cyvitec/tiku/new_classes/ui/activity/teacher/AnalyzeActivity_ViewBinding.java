/*
 * Butter Knife binding that sets AnalyzeActivity's mRecyclerView from the view with id
 * recyclerView and sets it back to null on unbind.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.new_classes.R;

public class AnalyzeActivity_ViewBinding implements Unbinder {
    private AnalyzeActivity target;

    @UiThread
    public AnalyzeActivity_ViewBinding(AnalyzeActivity target) {
        // Looks the view up in the window's decor view, so the activity's layout has to be set
        // before this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnalyzeActivity_ViewBinding(AnalyzeActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if no view has this id or if the view is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalyzeActivity target = this.target;
        // Each binding can be unbound once; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
    }
}
