/*
 * Presenter for the daily tasks screen. It loads the task page (tasks zipped with a goods list),
 * claims mission rewards, signs the user in, and keeps the view in step with grade changes,
 * task-fold events and user updates. Loads from requestTaskPageData and requestTasksRes both go
 * through success. It first looks for a task with etype 19 and state 0 while app notifications are
 * on. If one is found, it completes that mission and reloads tasks only; otherwise it hands the
 * data to the view. attachView must run first, since each request binds to the view's lifecycle.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.HomeTasksContract;
import com.cyvitec.tiku.base.ui.fragment.home.HomeTasksFragment;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.manager.MissionManager;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.daiytasks.DTReceiveResultRes;
import com.cyvitec.tiku.lib.entity.daiytasks.DTaskBean;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyNewGoodsWrapper;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyTasksNewRes;
import com.cyvitec.tiku.lib.entity.daiytasks.SignInBean;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvUpFoldTask;
import com.cyvitec.tiku.lib.util.rxbus.EvUpdateStudyGrade;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Observer;

import javax.inject.Inject;

/**
 * getView() here returns the HomeTasksFragment itself, which is how isSystemNotifyRefreshTask
 * reaches its recyclerView.
 */
public class HomeTasksPresenter extends BaseQkPresenter<HomeTasksFragment, HomeTasksContract.DailyTasksView> implements HomeTasksContract.Presenter {

    @Inject
    HomeServiceApi homeService;

    /**
     * Bound to the main looper so bus events arriving on other threads can reach the view on the
     * UI thread.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper());

    @Inject
    public HomeTasksPresenter() {

    }

    @Override
    public void attachView(HomeTasksFragment fragment, HomeTasksContract.DailyTasksView dailyTasksView) {
        super.attachView(fragment, dailyTasksView);
        //学习阶段更改
        RxBus.getDefault().toObserverable(EvUpdateStudyGrade.class)
                .compose(getView().getBindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Also tracks the subscription in the inherited disposables, besides
                        // binding it to the view lifecycle.
                        disposables.add(disposable);
                    }
                })
                .subscribe(evUpdateStudyGrade -> {
                    if (getView() == null) return;
                    if (evUpdateStudyGrade != null && !TextUtils.isEmpty(evUpdateStudyGrade.grade)) {
                        getView().onUpdateGrade(evUpdateStudyGrade.grade);//任务页面更改grade
                        // After the view takes the new grade, the full page is reloaded for it
                        // without a loading dialog.
                        requestTaskPageData(false,evUpdateStudyGrade.grade);
                    }
                });
        //刷新
        HomeTasksPresenter _this = this;
        RxBus.getDefault().toObserverable(EvUpFoldTask.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        disposables.add(disposable);
                    }
                })
                .compose(getView().getBindToLifecycle())
                .subscribe(evUpFoldTask -> {
                    if (getView() == null) return;
                    // On the main thread upFoldTask is called directly; otherwise it is posted
                    // through uiHandler, and onDestroy drops any post still pending.
                    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                        _this.getView().upFoldTask();
                    } else {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                _this.getView().upFoldTask();
                            }
                        });
                    }

                });
    }

    @Override
    public void requestTaskPageData(boolean showLoading,String grade) {
        if (showLoading) getView().showLoadingDialog();
        Observable<Result<DailyTasksNewRes>> taskListObservable = homeService.getMissionNewData(grade);

        Observable<Result<DailyNewGoodsWrapper>> goodsListObservable = homeService.getTaskGoodsList();
        // zip pairs the first emission of each request, so the page is built only after both
        // succeed, and an error from either reaches onError. The goods result is attached to the
        // task result as goodsListBean and the task result is passed on.
        Observable.zip(taskListObservable, goodsListObservable, new BiFunction<Result<DailyTasksNewRes>, Result<DailyNewGoodsWrapper>, DailyTasksNewRes>() {
            @Override
            public DailyTasksNewRes apply(Result<DailyTasksNewRes> dailyTasksNewResResult, Result<DailyNewGoodsWrapper> dailyNewGoodsWrapperResult) throws Exception {
                ((DailyTasksNewRes)dailyTasksNewResResult.res).goodsListBean = dailyNewGoodsWrapperResult.res;
                return dailyTasksNewResResult.res;
            }
        })
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<DailyTasksNewRes>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        // refreshComplete runs on every error, while the dialog is hidden only if
                        // this call showed it.
                        if (showLoading) getView().hideLoadingDialog();
                        getView().refreshComplete();
                        getView().showToastMsg(responeThrowable.sMessage);
                    }

                    @Override
                    protected void onSuccess(DailyTasksNewRes dailyTasksNewRes) {
                        success(dailyTasksNewRes,showLoading,grade);
                    }
                });
    }


    @Override
    public void requestTasksRes(boolean showLoading,String grade) {
        if (showLoading) getView().showLoadingDialog();
        // Reloads tasks alone, without the goods list, and routes the result through success like
        // the full load; success calls it after a notification mission is completed.
        homeService.getMissionNewData(grade)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<DailyTasksNewRes>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        if (showLoading) getView().hideLoadingDialog();
                        getView().refreshComplete();
                        getView().showToastMsg(responeThrowable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<DailyTasksNewRes> dailyTasksNewResResult) {
                        DailyTasksNewRes dailyTasksNewRes = dailyTasksNewResResult.res;
                        success(dailyTasksNewRes,showLoading,grade);
                    }
                });
    }

    private void success(DailyTasksNewRes dailyTasksNewRes,boolean showLoading,String grade) {
        // refreshComplete runs first whatever the outcome; a null result shows the empty view
        // instead of data.
        getView().refreshComplete();
        if (dailyTasksNewRes != null) {
            // A non-empty id means a notification mission is waiting to be completed before data
            // is shown.
            String notifyID = isSystemNotifyRefreshTask(dailyTasksNewRes.mission.list);
            if (TextUtils.isEmpty(notifyID)) {
                getView().onTasksPageDataOnSuccess(dailyTasksNewRes);
                if (showLoading) getView().hideLoadingDialog();
            } else {
                // If completing the task fails, the data already loaded is still shown. On
                // success, a tasks-only reload follows, with a loading dialog when showLoading was
                // set.
                MissionManager.getInstance()
                        .doneMission(notifyID, new BaseRxObserver<Result>() {
                            @Override
                            protected void onError(ResponeThrowable responeThrowable) {
                                if (getView() != null) {
                                    getView().onTasksPageDataOnSuccess(dailyTasksNewRes);
                                    if (showLoading) getView().hideLoadingDialog();
                                }
                            }

                            @Override
                            protected void onSuccess(Result result) {
                                if (getView() != null) {
                                    if (showLoading) getView().hideLoadingDialog();
                                    requestTasksRes(showLoading,grade);//完成通知任务后重新请求
                                }
                            }
                        }, getView());
            }
        } else {
            getView().showEmptyView();
        }
    }

    /**
     * 提取是否有系统通知任务
     */
    private String isSystemNotifyRefreshTask(List<DTaskBean> list) {
        // Returns the id of the first task with etype 19 and state 0, but only while notifications
        // are enabled for the app; the empty string tells success there is nothing to complete.
        for (DTaskBean dTaskBean : list) {
            if (dTaskBean.etype == 19 && dTaskBean.state == 0) {
                // The view's recyclerView supplies the Context for the notification check.
                Context context = getView().recyclerView.getContext();
                if (AppUtil.isNotificationEnabled(context)) {//开启了通知
                    return dTaskBean.id;
                }
            }
        }
        return "";//没有待完成的通知任务则返回空
    }

    @Override
    public void requestMissionReceive(String missionID) {
        // The dialog is hidden on both outcomes; a success with a null body shows nothing further.
        getView().showLoadingDialog();
        homeService.postMissionReceive(missionID)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<DTReceiveResultRes>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(responeThrowable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<DTReceiveResultRes> dtReceiveResultResResult) {
                        getView().hideLoadingDialog();
                        if (dtReceiveResultResResult.res != null) {
                            getView().onMissionReceiveResult(dtReceiveResultResResult.res);
                        }
                    }
                });

    }

    @Override
    public void signIn() {
        // Same pattern as requestMissionReceive: hide the dialog either way, toast server errors,
        // and pass only a non-null result to the view.
        getView().showLoadingDialog();
        homeService.signIn()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<SignInBean>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(responeThrowable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<SignInBean> signInBeanResult) {
                        getView().hideLoadingDialog();
                        if (signInBeanResult.res != null) {
                            getView().signInOnSuccess(signInBeanResult.res);
                        }
                    }
                });
    }

    /**
     * Forwards updated user info to the view; the cast assumes the notifying Observable is a
     * UserInfoCache.UserObservable.
     */
    private Observer userInfoObserver = (o, arg) -> {
        User user = ((UserInfoCache.UserObservable) o).getUser();
        if (user == null || getView() == null) return;
        getView().onUserMsg(user);
    };

    /**
     * register User update notification
     */
    public void registerUserObserver(boolean register) {
        // Adds or removes this presenter's single observer instance, so removal matches what was
        // added.
        UserInfoCache.getInstance().registerObservers(register, userInfoObserver);
    }

    @Override
    public void onDestroy() {
        // Drops pending upFoldTask posts before teardown so none runs against a destroyed view.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
