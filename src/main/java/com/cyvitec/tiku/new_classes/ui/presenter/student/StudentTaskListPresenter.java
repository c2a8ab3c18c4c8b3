/*
 * Loads a student's task list for a fragment and reloads it when a refresh event for a class
 * arrives on RxBus. attachView sets up the RxBus subscription, so refresh events are only handled
 * once a view is attached. An event with a non-empty class id resets skip to 0 and repeats the
 * fetch with the last type requested. Fetch results reach the view as data, an empty view, or an
 * error toast plus the error view.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import android.text.TextUtils;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.student.StudentStudyTasksRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvStudentTaskListRefresh;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.lib.util.rxbus.RxBusObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.contract.student.StudentTaskListContract;
import com.cyvitec.tiku.new_classes.ui.fragment.student.StudentTaskListFragment;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class StudentTaskListPresenter extends BaseQkPresenter<StudentTaskListContract.View, StudentTaskListFragment> implements StudentTaskListContract.Presenter {
    @Inject
    ClassNewServiceApi serviceApi;

    @Inject
    StudentTaskListPresenter() {

    }

    /**
     * The offset and page size are sent as strings with each fetch. With skip 0 and pSize 20, the
     * request asks for the first 20 items.
     */
    private int skip = 0;
    private int pSize = 20;
    /**
     * The task type from the last getStudentStudyTaskListList call, reused when a refresh event
     * triggers a reload; it stays 0 until the first call.
     */
    private int mType;

    @Override
    public void attachView(StudentTaskListContract.View view, StudentTaskListFragment mHostActivity) {
        // The base attach runs first so that getView, used just below to bind the subscription,
        // returns the attached view.
        super.attachView(view, mHostActivity);
        //注册rxbus的监听consumer
        RxBus.getDefault().toObserverable(EvStudentTaskListRefresh.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvStudentTaskListRefresh>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to the base class's disposables as well as
                        // being bound to the view's lifecycle.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(EvStudentTaskListRefresh evStudentTaskListRefresh) {
                        // Events that arrive with no view, or with a null or empty class id, are
                        // ignored without changing skip.
                        if (getView() == null || evStudentTaskListRefresh == null || TextUtils.isEmpty(evStudentTaskListRefresh.getClassId())){
                            return;
                        }
                        skip = 0;
                        getStudentStudyTaskListList(mType,evStudentTaskListRefresh.getClassId());
                    }
                });
    }


    @Override
    public void getStudentStudyTaskListList(int mType,String classId) {
        this.mType = mType;
        serviceApi.getStudentStudyTaskListList(String.valueOf(skip),String.valueOf(pSize),String.valueOf(mType),classId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<StudentStudyTasksRes>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        // Callbacks that arrive after the view is gone return without touching it.
                        if (getView() == null){
                            return;
                        }
                        getView().showToastMsg(e.getMessage());
                        getView().showNetErrView();

                    }

                    @Override
                    protected void onSuccess(Result<StudentStudyTasksRes> studentStudyTasksResResult) {
                        if (getView() == null){
                            return;
                        }
                        // A null result, a null payload or an empty list all show the empty view.
                        if (studentStudyTasksResResult != null && studentStudyTasksResResult.res != null && !AppUtil.isEmptyColls(studentStudyTasksResResult.res.list)){
                            getView().onStudentTaskDataChanged(studentStudyTasksResResult.res);
                        }else {
                            getView().showEmptyView();
                        }
                    }
                });
    }

    @Override
    public void sensorClickStudentTask() {
        SensorsAPI.track("StudentTaskCardClick");
    }
}
