/*
 * Loads the completion list for one class task, sends a reminder for a task, and records a
 * tracking event for the remind click. Both network calls go through serviceApi, are bound to the
 * view's lifecycle so they stop with it, and report failures as a toast of the throwable's
 * message. The tracking method makes no request, so a remind click that should reach the server
 * needs both sensorTeacherRemindStudentTasks and postTeacherRemindStudentTasks.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.TeacherTasksListRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.PublishTaskCompletionStateContract;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.PublishTaskCompletionStateFragment;

import javax.inject.Inject;

public class PublishTaskCompletionStatePresenter extends BaseQkPresenter<PublishTaskCompletionStateContract.View, PublishTaskCompletionStateFragment> implements PublishTaskCompletionStateContract.Presenter {

    /**
     * Set by the members injector after construction, so it is null until injection finishes.
     */
    @Inject
    ClassNewServiceApi serviceApi;

    @Inject
    public PublishTaskCompletionStatePresenter() {
    }

    @Override
    public void getTeacherTasksCompletionList(String classId, String taskId) {
        serviceApi.getTeacherTasksCompletionList(classId,taskId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TeacherTasksListRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<TeacherTasksListRes> result) {
                        // A missing result or a missing res payload both lead to the empty view.
                        if(result==null||result.res==null){
                            getView().showEmptyView();
                        }
                    }
                });
    }

    @Override
    public void postTeacherRemindStudentTasks(String taskId) {
        serviceApi.postTeacherRemindStudentTasks(taskId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<Void> voidResult) {
                        // The toast and the view's remind update run only after the server
                        // accepted the request, and nothing on the view changes on failure apart
                        // from the error toast.
                        getView().showToastMsg("提醒成功");
                        getView().onRemindTimesUpdate();
                    }
                });
    }

    @Override
    public void sensorTeacherRemindStudentTasks() {
        // Only records the named event through SensorsAPI and does not contact the task service.
        SensorsAPI.track("MyReleaseRemindClick");
    }


}
