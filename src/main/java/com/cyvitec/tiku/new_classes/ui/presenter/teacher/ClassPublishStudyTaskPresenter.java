/*
 * Presenter bound to a ClassPublishStudyTaskContract.View and a TeacherPublishStudyTaskActivity.
 * It holds an injected ClassNewServiceApi but issues no requests of its own, and attachView only
 * forwards to BaseQkPresenter.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.task.TeacherPublishStudyTaskActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassPublishStudyTaskContract;

import javax.inject.Inject;

public class ClassPublishStudyTaskPresenter extends
		BaseQkPresenter<ClassPublishStudyTaskContract.View, TeacherPublishStudyTaskActivity> implements ClassPublishStudyTaskContract.Presenter {

    /**
     * Set by ClassPublishStudyTaskPresenter_MembersInjector after construction, so this field is
     * still null while the constructor runs.
     */
    @Inject
    ClassNewServiceApi serviceApi;

    @Inject
    public ClassPublishStudyTaskPresenter() {}

    @Override
    public void attachView(ClassPublishStudyTaskContract.View view, TeacherPublishStudyTaskActivity context) {
        super.attachView(view, context);
    }
}
