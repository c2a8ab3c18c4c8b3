/*
 * Finds the RecyclerView with id recyclerView under a root view and stores it in the activity's
 * mRecyclerView, then clears that field on unbind. The one-argument constructor searches the
 * window's decor view, so the layout must be set first or the required lookup throws. unbind may
 * run only once; a second call throws because the target is already null.
 */
package com.cyvitec.tiku.new_classes.ui.activity.student;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.new_classes.R;

public class MyClassActivity_ViewBinding implements Unbinder {
    private MyClassActivity target;

    @UiThread
    public MyClassActivity_ViewBinding(MyClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyClassActivity_ViewBinding(MyClassActivity target, View view) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyClassActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
    }
}
