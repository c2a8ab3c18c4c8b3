/*
 * Loads and manages one teacher task for its details screen. getTeacherTasksBasicInfo fetches the
 * header data and stores it in mBasicInfo, and unless the task's state is 0 it chains into
 * getTeacherTasksDetails. That method passes the stored header together with the detail list to
 * the view. delTask deletes the task on the server, informs the view and posts an EvTaskDelete on
 * the RxBus for other listeners. Every request is bound to the view's lifecycle.
 */
package com.cyvitec.tiku.new_classes.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.TeacherPublishTasksDetailsRes;
import com.cyvitec.tiku.lib.entity.classes.TeacherTaskBasicInfo;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.DelClassesRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.lib.util.rxbus.new_class.EvTaskDelete;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.TeacherTaskDetailsActivity;
import com.cyvitec.tiku.new_classes.ui.contract.TeacherTaskDetailsContract;

import javax.inject.Inject;

public class TeacherTaskDetailsPresenter extends BaseQkPresenter<TeacherTaskDetailsContract.View, TeacherTaskDetailsActivity> implements TeacherTaskDetailsContract.Presenter {
    @Inject
    ClassNewServiceApi serviceApi;

    /**
     * Set by the header request and read by the detail callback. If getTeacherTasksDetails is
     * called on its own before any header load, the view receives null here.
     */
    private TeacherTaskBasicInfo mBasicInfo;

    @Inject
    public TeacherTaskDetailsPresenter() {

    }

    @Override
    public void getTeacherTasksBasicInfo(final boolean loading, final String tasksId) {
        // The loading flag controls only the dialog; toasts and view callbacks happen either way.
        if (loading) {
            getView().showLoadingDialog();
        }
        serviceApi.getTeacherTasksBasicInfo(tasksId).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TeacherTaskBasicInfo>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        if (loading) {
                            getView().hideLoadingDialog();
                        }
                        // A header failure triggers both onHeaderDataFail and the empty view, so
                        // the screen shows no partial content.
                        getView().showToastMsg(throwable.getMessage());
                        getView().onHeaderDataFail();
                        getView().showEmptyView();
                    }

                    @Override
                    protected void onSuccess(Result<TeacherTaskBasicInfo> result) {
                        if (loading) {
                            getView().hideLoadingDialog();
                        }
                        if (result == null || result.res == null) {
                            getView().onHeaderDataFail();
                        } else {
                            mBasicInfo = result.res;
                            // 作业已删除
                            if (result.res.state == 0) {
                                // The detail request is skipped for this state, and onTaskDeleted
                                // receives null because there is no deletion response to pass on.
                                getView().onTaskDeleted(null);
                            } else {
                                getView().onHeaderDataChange(result.res);
                                // The detail request opens its own loading dialog, even when
                                // loading was false for the header.
                                getTeacherTasksDetails(tasksId);
                            }
                        }
                    }
                });
    }

    @Override
    public void getTeacherTasksDetails(String tasksId) {
        getView().showLoadingDialog();
        serviceApi.getTeacherTasksDetails(tasksId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TeacherPublishTasksDetailsRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                        getView().showNetErrView();
                    }

                    @Override
                    protected void onSuccess(Result<TeacherPublishTasksDetailsRes> result) {
                        // A null body shows the empty view. In either case the dialog is hidden
                        // only after the view has been updated.
                        if (result == null || result.res == null) {
                            getView().showEmptyView();
                        } else {
                            getView().onTasksListDataChanged(mBasicInfo, result.res);
                        }
                        getView().hideLoadingDialog();
                    }
                });
    }

    public void delTask(String tasksId) {
        getView().showLoadingDialog();
        serviceApi.delTask(tasksId).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<DelClassesRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<DelClassesRes> result) {
                        // onTaskDeleted is called even when the body is null, but the bus event
                        // needs the response's taskid, so it is posted only when a body is
                        // present.
                        getView().onTaskDeleted(result == null ? null : result.res);
                        getView().hideLoadingDialog();
                        if (result != null && result.res != null) {
                            RxBus.getDefault().post(new EvTaskDelete(result.res.taskid));
                        }
                    }
                });
    }
}
