/*
 * Presenter for the teacher's course-choosing screen. It receives its service through Dagger, but
 * so far it only passes attachView on to the base presenter.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassTaskCourseContract;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskChooseCourseFragment;

import javax.inject.Inject;

public class ClassTaskCoursePresenter extends
        BaseQkPresenter<ClassTaskCourseContract.View, ClassTaskChooseCourseFragment>
        implements ClassTaskCourseContract.Presenter {

    /**
     * Package-private so the injector in this package can assign it directly; it stays null until
     * injectMembers runs.
     */
    @Inject
    ClassNewServiceApi serviceApi;

    @Inject
    public ClassTaskCoursePresenter() {
    }

    @Override
    public void attachView(ClassTaskCourseContract.View view, ClassTaskChooseCourseFragment fragment) {
        super.attachView(view, fragment);
    }
}
