/*
 * Renames a class for the teacher's rename screen. editClassName shows a loading dialog and posts
 * the class id and new name through the injected service API. It then hides the dialog and either
 * tells the view the edit succeeded or shows the error's sMessage as a toast. attachView only
 * delegates to the base class.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.TeacherChangeClassNameActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassChangeClassNameContract;

import javax.inject.Inject;

public class ClassChangeClassNamePresenter extends BaseQkPresenter<ClassChangeClassNameContract.View, TeacherChangeClassNameActivity> implements ClassChangeClassNameContract.Presenter{

    @Inject
    ClassNewServiceApi serviceApi;

    @Inject
    public ClassChangeClassNamePresenter(){}

    @Override
    public void attachView(ClassChangeClassNameContract.View view, TeacherChangeClassNameActivity activity) {
        super.attachView(view, activity);
    }

    @Override
    public void editClassName(String classid, String className) {
        getView().showLoadingDialog();
        serviceApi.postChangeClassName(classid, className)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        // The result body is not inspected; reaching onSuccess alone counts as a
                        // successful rename.
                        getView().hideLoadingDialog();
                        getView().onEditNameSuncc();
                    }
                });
    }
}
