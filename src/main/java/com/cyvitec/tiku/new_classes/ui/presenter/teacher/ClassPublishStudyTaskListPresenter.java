/*
 * Backs the teacher's published-task list. It loads tasks for a class in pages of pSize, appends
 * later pages on load-more, fetches the teacher's class list, and removes tasks when a delete
 * event arrives on RxBus. getTeacherTasksList must run first, because it stores the class id and
 * resets skip, which getTeacherTasksListLoadMore then reuses. skip counts the tasks received so
 * far and is the offset for the next page. Each request is composed with the view's lifecycle
 * transformer, and every callback reports back to the view.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import android.text.TextUtils;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.TeacherTasksListRes;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.lib.util.rxbus.new_class.EvTaskDelete;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.TeacherPublishTaskListActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassPublishStudyTaskListContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ClassPublishStudyTaskListPresenter extends BaseQkPresenter<ClassPublishStudyTaskListContract.View, TeacherPublishTaskListActivity> implements ClassPublishStudyTaskListContract.Presenter{

    /**
     * Offset for the next page request. It is reset to 0 on every first-page load and on a failed
     * or empty first page, and grows by each page's size. Example: pages of 20 and 20 make skip
     * 40, so the third request starts at offset 40.
     */
    private int skip = 0;
    /**
     * Page size sent with every task request and used to detect the last page: a page shorter than
     * this ends load-more.
     */
    private final int pSize = 20;
    /**
     * Class id of the last first-page request, which load-more reads; until getTeacherTasksList
     * runs it is the empty string.
     */
    private String mClassId = "";

    @Inject
    ClassNewServiceApi serviceApi;

    @Inject
    ClassPublishStudyTaskListPresenter(){
    }

    @Override
    public void attachView(ClassPublishStudyTaskListContract.View view, TeacherPublishTaskListActivity activity) {
        super.attachView(view, activity);
        // A new subscription is made on every attachView, composed with the view's lifecycle
        // transformer. Delete events with an empty task id are ignored; the others are passed to
        // the view by task id.
        RxBus.getDefault().toObserverable(EvTaskDelete.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evTaskDelete -> {
                    // Guards against a missing view or event before the task id is read.
                    if (getView() == null || evTaskDelete == null) return;
                    if (TextUtils.isEmpty(evTaskDelete.taskid)) return;
                    getView().onTasksListDelete(evTaskDelete.taskid);
                });
    }

    @Override
    public void getTeacherTasksList(boolean loading, String classId) {
        if (loading){
            getView().showLoadingDialog();
        }
        mClassId = classId;
        // Reset before the request so a refresh always starts from offset 0, even after earlier
        // pages were loaded.
        skip = 0;
        serviceApi.getTeacherTasksList(mClassId, String.valueOf(skip), String.valueOf(pSize))
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TeacherTasksListRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // A failed first page keeps skip at 0 and shows the network error view
                        // instead of the list.
                        skip = 0;
                        if (loading) {
                            getView().hideLoadingDialog();
                        }
                        getView().showNetErrView();
                        getView().refreshComplete();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<TeacherTasksListRes> result) {
                        // An empty first page clears the list, shows the empty view and disables
                        // load-more.
                        if (result.res == null || AppUtil.isEmptyColls(result.res.list)){
                            skip = 0;
                            getView().onTasksListChanged(new ArrayList<>());
                            getView().showEmptyView();
                            getView().noMoreData();
                        }else {
                            List<TeacherTasksListRes.TeacherTasksEntry> list = result.res.list;
                            getView().onTasksListChanged(list);
                            // skip grows after the view receives the page. A full 20-item page
                            // sets skip to 20 and enables load-more, while 7 items set skip to 7
                            // and stop it.
                            skip += list.size();
                            if (list.size() < pSize) {
                                getView().noMoreData();
                            }else {
                                getView().hasMoreData();
                            }
                        }
                        getView().refreshComplete();
                        if (loading) {
                            getView().hideLoadingDialog();
                        }
                    }
                });
    }

    @Override
    public void getTeacherTasksListLoadMore(boolean loading) {
        if (loading){
            getView().showLoadingDialog();
        }
        // Uses the class id and offset left by earlier calls, so the request continues from the
        // last received task.
        serviceApi.getTeacherTasksList(mClassId, String.valueOf(skip), String.valueOf(pSize))
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TeacherTasksListRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        if (loading) {
                            getView().hideLoadingDialog();
                        }
                        // A failed load-more stops further load-more without changing skip or the
                        // list.
                        getView().noMoreData();
                        getView().refreshComplete();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<TeacherTasksListRes> result) {
                        // A missing or empty page leaves skip and the list untouched and ends
                        // further load-more.
                        if (result.res != null && !AppUtil.isEmptyColls(result.res.list)){
                            List<TeacherTasksListRes.TeacherTasksEntry> list = result.res.list;
                            getView().onTasksListChangedMore(list);
                            skip += list.size();
                            if (list.size() < pSize) {
                                getView().noMoreData();
                            }
                        }else {
                            getView().noMoreData();
                        }
                        getView().refreshComplete();
                        if (loading) {
                            getView().hideLoadingDialog();
                        }
                    }
                });
    }

    @Override
    public void postTeacherClassList() {
        getView().showLoadingDialog();
        serviceApi.postTeacherClassList()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TeacherClassListRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<TeacherClassListRes> result) {
                        // Only a non-empty class list reaches the view; a null or empty one just
                        // hides the dialog.
                        if (result != null && result.res != null && !AppUtil.isEmptyColls(result.res.list)){
                            getView().onAllTasksClassListDataChanged(result.res.list);
                        }
                        getView().hideLoadingDialog();
                    }
                });
    }

    @Override
    public void sensorClickPublishTaskItem() {
        // Sends the "MyReleaseTaskClick" event through SensorsAPI.track; no request or view call
        // is made.
        SensorsAPI.track("MyReleaseTaskClick");
    }
}
