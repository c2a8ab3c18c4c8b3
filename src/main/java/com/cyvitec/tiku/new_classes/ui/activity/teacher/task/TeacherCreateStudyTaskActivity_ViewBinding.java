/*
 * Binds views in the TeacherCreateStudyTaskActivity layout to its fields with ButterKnife and
 * sends clicks on four views to the activity's OnViewClick. The constructor finds each required
 * view under the source view and stores it in the activity and in a private field, then attaches a
 * debouncing listener. unbind reverses this by clearing the activity fields and detaching every
 * listener. A binding can be unbound only once.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher.task;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.new_classes.R;

public class TeacherCreateStudyTaskActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind, and null afterwards marks the binding as cleared.
     */
    private TeacherCreateStudyTaskActivity target;

    /**
     * These four references exist so unbind can detach the click listeners. tvNextStep has no
     * activity field, so tvNextStepView is the only reference to it.
     */
    private View tvChooseDateView;
    private View tvChooseClassesView;
    private View ivClearTextView;
    private View tvNextStepView;

    @UiThread
    public TeacherCreateStudyTaskActivity_ViewBinding(TeacherCreateStudyTaskActivity target) {
        // Given only the activity, the lookup root is the decor view of its window, which covers
        // the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherCreateStudyTaskActivity_ViewBinding(final TeacherCreateStudyTaskActivity target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when a required view is
        // missing or has the wrong type.
        target.etCreateTask = Utils.findRequiredViewAsType(source, R.id.etCreateTask, "field 'etCreateTask'", EditText.class);
        View viewtvChooseDate = Utils.findRequiredView(source, R.id.tvChooseDate, "field 'tvChooseDate' and method 'OnViewClick'");
        target.tvChooseDate = Utils.castView(viewtvChooseDate, R.id.tvChooseDate, "field 'tvChooseDate'", TextView.class);
        tvChooseDateView = viewtvChooseDate;
        // A DebouncingOnClickListener ignores further clicks until its reset is posted on the main
        // thread, so a quick double tap reaches OnViewClick once.
        viewtvChooseDate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        View viewtvChooseClasses = Utils.findRequiredView(source, R.id.tvChooseClasses, "field 'tvChooseClasses' and method 'OnViewClick'");
        target.tvChooseClasses = Utils.castView(viewtvChooseClasses, R.id.tvChooseClasses, "field 'tvChooseClasses'", TextView.class);
        tvChooseClassesView = viewtvChooseClasses;
        viewtvChooseClasses.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        View viewivClearText = Utils.findRequiredView(source, R.id.ivClearText, "field 'ivClearText' and method 'OnViewClick'");
        target.ivClearText = Utils.castView(viewivClearText, R.id.ivClearText, "field 'ivClearText'", ImageView.class);
        ivClearTextView = viewivClearText;
        viewivClearText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        // tvNextStep is looked up only to receive clicks, and the activity gets no field for it.
        View viewtvNextStep = Utils.findRequiredView(source, R.id.tvNextStep, "method 'OnViewClick'");
        tvNextStepView = viewtvNextStep;
        viewtvNextStep.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherCreateStudyTaskActivity target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCreateTask = null;
        target.tvChooseDate = null;
        target.tvChooseClasses = null;
        target.ivClearText = null;

        // The listeners are detached so these views no longer hold anonymous classes that
        // reference the activity.
        tvChooseDateView.setOnClickListener(null);
        tvChooseDateView = null;
        tvChooseClassesView.setOnClickListener(null);
        tvChooseClassesView = null;
        ivClearTextView.setOnClickListener(null);
        ivClearTextView = null;
        tvNextStepView.setOnClickListener(null);
        tvNextStepView = null;
    }
}
