/*
 * Fetches the data details of one teacher task by its id and passes them to the view, without
 * showing a loading dialog. The request is bound to the view's lifecycle. A failed request shows
 * the network-error view plus a toast with the error's message, and a reply without a payload
 * shows the empty view. serviceApi is filled by the members injector after the no-argument
 * constructor, so this call needs both injection and an attached view.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.TasksDataDetailsRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.TeacherTaskDataDetailsContract;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.TeacherTaskDataDetailsFragment;

import javax.inject.Inject;

public class TeacherTaskDataDetailsPresenter
        extends BaseQkPresenter<TeacherTaskDataDetailsContract.View, TeacherTaskDataDetailsFragment>
        implements TeacherTaskDataDetailsContract.Presenter {

    @Inject
    ClassNewServiceApi serviceApi;

    @Inject
    public TeacherTaskDataDetailsPresenter() {
    }

    @Override
    public void getTeacherTaskDataDetails(String taskId) {
        serviceApi.getTeacherTaskDataDetails(taskId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TasksDataDetailsRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showNetErrView();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<TasksDataDetailsRes> result) {
                        // Only the result and its payload are checked for null. The payload's own
                        // fields reach onTaskDataDetails as they are.
                        if (result == null || result.res == null) {
                            getView().showEmptyView();
                            return;
                        }
                        getView().onTaskDataDetails(result.res);
                    }
                });
    }
}
