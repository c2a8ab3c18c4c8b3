/*
 * Binds the viewPager field of TeacherPublishStudyTaskActivity and sends clicks on the title back
 * view to onViewClick through a debouncing listener. The back view is kept so unbind can detach
 * its listener. unbind clears the pager field and the listener, and it may be called only once.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.core.customview.NoScrollViewPager;
import com.cyvitec.tiku.new_classes.R;

public class TeacherPublishStudyTaskActivity_ViewBinding implements Unbinder {
    private TeacherPublishStudyTaskActivity target;

    private View tvTitleBackView;

    @UiThread
    public TeacherPublishStudyTaskActivity_ViewBinding(TeacherPublishStudyTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherPublishStudyTaskActivity_ViewBinding(final TeacherPublishStudyTaskActivity target, View source) {
        this.target = target;

        // The pager is required, so a layout without it fails here, before the back listener is
        // attached.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onViewClick'");
        tvTitleBackView = view;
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
        TeacherPublishStudyTaskActivity target = this.target;
        // Setting target to null below makes this check reject a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;

        // Detaching the listener drops its reference to the activity, which the anonymous class
        // holds.
        tvTitleBackView.setOnClickListener(null);
        tvTitleBackView = null;
    }
}
