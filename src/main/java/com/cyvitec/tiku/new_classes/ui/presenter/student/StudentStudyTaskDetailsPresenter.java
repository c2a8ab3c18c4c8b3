/*
 * Drives the student task-details screen through the injected service API. It fetches a task's
 * details, sends a like for a task and student, and confirms a task as finished, then reports each
 * outcome to the view. Every request is bound to the view's lifecycle through compose. A loading
 * flag decides whether a loading dialog is shown at the start and hidden on success and on error.
 * A successful like reloads the details with the dialog shown, so the screen refreshes after
 * praise. The sensor methods only send fixed event names to SensorsAPI.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.student.StudentStudyTaskDetailsRes;
import com.cyvitec.tiku.lib.entity.newclasses.student.TaskCompleteNotifyRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentStudyTaskDetailsActivity;
import com.cyvitec.tiku.new_classes.ui.contract.student.StudentStudyTaskDetailsContract;

import javax.inject.Inject;

public class StudentStudyTaskDetailsPresenter extends BaseQkPresenter<StudentStudyTaskDetailsContract.View, StudentStudyTaskDetailsActivity> implements StudentStudyTaskDetailsContract.Presenter{
    /**
     * Set by the members injector after construction, so it is still null inside the constructor
     * and must not be used there.
     */
    @Inject
    ClassNewServiceApi serviceApi;

    @Inject
    GuideOneSettingHelper settingHelper;


    @Inject
    public StudentStudyTaskDetailsPresenter() {

    }
    /**
     * The last task and student ids requested by getStudentTaskDetails; both are overwritten on
     * each call before the request is sent.
     */
    private String mTaskId,mStudentId;
    @Override
    public void getStudentTaskDetails(final boolean loading,String taskId,String stuId) {
        if (loading){
            getView().showLoadingDialog();
        }
        mTaskId = taskId;
        mStudentId = stuId;
        serviceApi.getStudentTaskDetails(taskId,stuId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<StudentStudyTaskDetailsRes>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (loading){
                            getView().hideLoadingDialog();
                        }
                        // On failure the view is put in its network-error state, its refresh
                        // indicator is stopped and the error message is shown as a toast.
                        getView().showNetErrView();
                        getView().refreshComplete();
                        getView().showToastMsg(e.getMessage());
                        }

                    @Override
                    protected void onSuccess(Result<StudentStudyTaskDetailsRes> studentStudyTaskDetailsResResult) {
                        // A null result or null payload shows the empty view. A payload flagged as
                        // deleted calls onTaskDeleted instead of updating the details and the list
                        // header.
                        if (studentStudyTaskDetailsResResult != null && studentStudyTaskDetailsResResult.res != null){
                            if (studentStudyTaskDetailsResResult.res.isTaskDelete()){
                                //task需要删除
                                getView().onTaskDeleted();
                            }else {
                                getView().onTasksDetailsChanged(studentStudyTaskDetailsResResult.res);
                                getView().onTasksListHeaderChanged(studentStudyTaskDetailsResResult.res);
                            }
                        }else {
                            getView().showEmptyView();
                        }
                        // refreshComplete runs on every success path (deleted, changed or empty),
                        // so the refresh indicator is stopped in all three.
                        getView().refreshComplete();
                        if (loading){
                            getView().hideLoadingDialog();
                        }
                    }

                });
    }




    @Override
    public void likeDynamic(final boolean loading, final String taskId, final String stuId) {
        if (loading){
            getView().showLoadingDialog();
        }
        serviceApi.likeDynamic(taskId,stuId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (loading){
                            getView().hideLoadingDialog();
                        }
                        getView().showToastMsg(e.getMessage());

                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        if (loading){
                            getView().hideLoadingDialog();
                        }
                        //判断是否点赞成功
                        if (result.state == 1){
                            getView().onPraiseEnd();
                            // The reload passes loading as true, so the dialog appears again right
                            // after it was hidden above; it reuses the task and student ids given
                            // to likeDynamic.
                            getStudentTaskDetails(true,taskId,stuId);
                        }
                    }
                });
    }


    @Override
    public void sensorStudentCourseCardClick() {
        // Each sensor method tracks one fixed event name and attaches no properties.
        SensorsAPI.track("StudentCourseCardClick");
    }
    @Override
    public void sensorStudentTaskAllComplete() {
        SensorsAPI.track("StudentTaskCompleteClick");
    }
    @Override
    public void sensorStudentTaskCompletePopup() {
        SensorsAPI.track("StudentTaskCompletePopupLoading");
    }
    @Override
    public void sensorTaskPageLikeClick() {
        SensorsAPI.track("TaskPageLikeClick");
    }



    @Override
    public void postConfirmTaskFinish(final boolean loading, String taskId) {
        if (loading){
            getView().showLoadingDialog();
        }
        serviceApi.postConfirmTaskFinish(taskId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TaskCompleteNotifyRes>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (loading){
                            getView().hideLoadingDialog();
                        }
                        getView().showToastMsg(e.getMessage());

                    }

                    @Override
                    protected void onSuccess(Result<TaskCompleteNotifyRes> result) {
                        if (loading){
                            getView().hideLoadingDialog();
                        }
                        // A null result or payload shows the empty view instead of calling
                        // onConfirmTaskFinish. Unlike the details request, neither callback here
                        // calls refreshComplete.
                        if (result != null && result.res != null){
                            getView().onConfirmTaskFinish(result.res);
                        }else {
                            getView().showEmptyView();
                        }
                    }
                });
    }
}
