/*
 * Fetches the daily task list and claims task rewards and activity-level rewards for the daily
 * tasks screen, reporting each outcome to the view. All three request methods follow one path:
 * optionally show a loading dialog, call the injected ClassServiceApi, observe on the main thread,
 * apply the activity's getBindToLifecycle transformer, then hide the dialog and either toast the
 * error or pass a non-null result body to the matching view callback, falling back to
 * showEmptyView. commonService must be injected before any request is made. getView() is cast to
 * DailyTasksActivity, so the attached view must be that activity.
 */
package com.cyvitec.tiku.classes.ui.presenter.dailytasks;

import com.cyvitec.tiku.classes.api.ClassServiceApi;
import com.cyvitec.tiku.classes.ui.activity.dailytasks.DailyTasksActivity;
import com.cyvitec.tiku.classes.ui.contract.dailytasks.IDailyTasksContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyTasksActivityReceiveResult;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyTasksReceiveResult;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyTasksRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class DailyTasksPresenter extends BaseQkPresenter<DailyTasksActivity, IDailyTasksContract.IDailyTasksView> implements IDailyTasksContract.Presenter {
    /**
     * Set by DailyTasksPresenter_MembersInjector after construction; it stays null until then, so
     * a request made before injection throws a NullPointerException.
     */
    @Inject
    ClassServiceApi commonService;

    /**
     * Dagger builds the presenter with this empty constructor and fills the fields afterwards.
     */
    @Inject
    public DailyTasksPresenter() {

    }

    @Override
    public void requestTasksAndActivityLevel(final boolean showLoading) {
        // showLoading is final so the observer callbacks can read it and hide the dialog only when
        // this call showed it.
        if(showLoading){
            getView().showLoadingDialog();
        }

        // Results are observed on the Android main thread so the view callbacks may touch the UI;
        // the activity's lifecycle transformer is applied after that.
        commonService.getDailyTaskList()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((DailyTasksActivity) getView()).getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<DailyTasksRes>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        if(showLoading){
                            getView().hideLoadingDialog();
                        }

                        // The error text is shown as is and nothing is retried; the view keeps
                        // whatever it showed before.
                        getView().showToastMsg(e.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<DailyTasksRes> result) {
                        if(showLoading){
                            getView().hideLoadingDialog();
                        }

                        // A successful response whose res body is null counts as no data and shows
                        // the empty view instead of calling onTasksCreated.
                        if (result.res != null) {
                            getView().onTasksCreated(result.res);
                        } else {
                            getView().showEmptyView();
                        }
                    }
                });
    }

    @Override
    public void receiveTaskRewardAction(final boolean showLoading, String taskId) {
        if(showLoading){
            getView().showLoadingDialog();
        }

        commonService.receiveTaskRewardAction(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((DailyTasksActivity) getView()).getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<DailyTasksReceiveResult>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        if(showLoading){
                            getView().hideLoadingDialog();
                        }

                        getView().showToastMsg(e.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<DailyTasksReceiveResult> result) {

                        if(showLoading){
                            getView().hideLoadingDialog();
                        }

                        // As with the task list, a null res body leads to the empty view rather
                        // than the reward callback.
                        if (result.res != null) {
                            getView().onReceiveTaskRewardCreate(result.res);
                        } else {
                            getView().showEmptyView();
                        }
                    }
                });
    }

    @Override
    public void receiveTaskActivityLevelRewardAction(final boolean showLoading, String taskId) {
        if(showLoading){
            getView().showLoadingDialog();
        }

        // Same flow as receiveTaskRewardAction but against the activity-level reward call; taskId
        // is passed through unchanged.
        commonService.receiveActivityLevelRewardAction(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((DailyTasksActivity) getView()).getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<DailyTasksActivityReceiveResult>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        if(showLoading){
                            getView().hideLoadingDialog();
                        }

                        getView().showToastMsg(e.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<DailyTasksActivityReceiveResult> result) {

                        if(showLoading){
                            getView().hideLoadingDialog();
                        }

                        if (result.res != null) {
                            getView().onReceiveTaskActivityLevelRewardResult(result.res);
                        } else {
                            getView().showEmptyView();
                        }
                    }
                });
    }
}
