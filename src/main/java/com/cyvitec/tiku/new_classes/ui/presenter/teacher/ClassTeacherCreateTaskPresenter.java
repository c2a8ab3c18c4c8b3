/*
 * Drives the teacher's create-task start screen. It loads the teacher's class list and checks a
 * typed name with the server, reporting each outcome back to the view. Both requests are bound to
 * the view's lifecycle through getBindToLifecycle, and every callback goes through getView, so
 * attachView must have run first.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.task.TeacherCreateStudyTaskActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassTeacherCreateTaskContract;

import javax.inject.Inject;

/**
 * 老师创建任务首页
 */
public class ClassTeacherCreateTaskPresenter extends BaseQkPresenter<ClassTeacherCreateTaskContract.View, TeacherCreateStudyTaskActivity>
        implements ClassTeacherCreateTaskContract.Presenter {

    @Inject
    ClassNewServiceApi serviceApi;

    @Inject
    public ClassTeacherCreateTaskPresenter() {

    }

    @Override
    public void attachView(ClassTeacherCreateTaskContract.View view, TeacherCreateStudyTaskActivity context) {
        super.attachView(view, context);

    }

    @Override
    public void getTeacherClassList() {
        // The dialog is shown before the request, and both callbacks below hide it, so it closes
        // on success and on failure alike.
        getView().showLoadingDialog();
        serviceApi.postTeacherClassList()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TeacherClassListRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().onGetListFail();
                    }

                    @Override
                    protected void onSuccess(Result<TeacherClassListRes> res) {
                        getView().hideLoadingDialog();
                        // A missing body or payload returns quietly after the dialog is hidden, so
                        // the view then gets neither onGetListSucc nor onGetListFail.
                        if (res == null || res.res == null) {
                            return;
                        }
                        getView().onGetListSucc(res.res.list);
                    }
                });
    }

    @Override
    public void checkInput(String cname) {
        // Sends the name together with the fixed second argument 2; no loading dialog is shown for
        // this check.
        serviceApi.checkInput(cname, 2)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // The server's text in sMessage is shown as a toast; no other failure
                        // callback reaches the view.
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> res) {
                        // The response body is not inspected, so any successful reply counts as
                        // passing the check.
                        getView().onCheckResult();
                    }
                });
    }
}
