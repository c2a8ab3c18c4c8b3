/*
 * Loads a list page by page for one task and student, using an offset (skip) and a page size
 * (pSize). getStudentStudyTaskList starts over from offset 0 and remembers the task and student
 * ids. getStudentStudyTaskMoreList then asks for the next page with those stored ids at the
 * current offset. skip grows by the number of items each page returns. A page shorter than pSize,
 * or an empty one, tells the view there is no more data. The first method has to run before the
 * second, because until then the stored ids are null.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.student.StudentPraiseListRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentPraiseListActivity;
import com.cyvitec.tiku.new_classes.ui.contract.student.StudentPraiseListContract;

import java.util.ArrayList;

import javax.inject.Inject;

public class StudentPraiseListPresenter extends BaseQkPresenter<StudentPraiseListContract.View, StudentPraiseListActivity> implements StudentPraiseListContract.Presenter{

    @Inject
    ClassNewServiceApi serviceApi;

    /**
     * Set only by getStudentStudyTaskList and reused by every later call to
     * getStudentStudyTaskMoreList.
     */
    private String mStuId;
    private String mTaskId;

    /**
     * Number of items loaded so far, sent as the offset of the next request.
     */
    private int skip = 0;
    /**
     * Page size sent with each request. A page with fewer items than this marks the end of the
     * list.
     */
    private int pSize = 20;

    @Inject
    StudentPraiseListPresenter() {
    }


    @Override
    public void getStudentStudyTaskList(final boolean loading, String taskId, String stuId) {
        if(loading)getView().showLoadingDialog();
        // skip is reset before the request so that offset 0 is sent and the first page replaces
        // the old list.
        skip = 0;
        mStuId = stuId;
        mTaskId = taskId;
        serviceApi.getStudentStudyTaskList(String.valueOf(skip),String.valueOf(pSize),taskId,stuId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<StudentPraiseListRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // A failure on the first page clears the list, resets the offset and shows
                        // the network-error view as well as the toast.
                        if(loading)getView().hideLoadingDialog();
                        skip = 0;
                        getView().onStudentPraiseListDataChanged(new ArrayList<>());
                        getView().refreshComplete();
                        getView().showNetErrView();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<StudentPraiseListRes> result) {
                        // Example: if the first page returns 20 items, skip becomes 20 and more
                        // paging stays open. If the next page returns 13, noMoreData is called and
                        // skip becomes 33.
                        if(result.res!=null&&!AppUtil.isEmptyColls(result.res.list)) {
                            getView().onStudentPraiseListDataChanged(result.res.list);
                            int size = result.res.list.size();
                            if(size<pSize)getView().noMoreData();
                            skip = skip+size;
                        }else {
                            // A null response or an empty list clears the list, shows the empty
                            // view and ends paging.
                            getView().onStudentPraiseListDataChanged(new ArrayList<>());
                            getView().showEmptyView();
                            getView().noMoreData();
                            skip = 0;
                        }
                        // refreshComplete runs on both branches, so the refresh indicator stops
                        // whatever the result.
                        getView().refreshComplete();
                        if(loading)getView().hideLoadingDialog();
                    }
                });
    }

    @Override
    public void getStudentStudyTaskMoreList(final boolean loading) {
        if(loading)getView().showLoadingDialog();
        serviceApi.getStudentStudyTaskList(String.valueOf(skip),String.valueOf(pSize),mTaskId,mStuId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<StudentPraiseListRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // A failed page leaves skip and the loaded items unchanged, so the next
                        // attempt asks for the same offset again.
                        if(loading)getView().hideLoadingDialog();
                        getView().refreshComplete();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<StudentPraiseListRes> result) {
                        // A null response changes nothing except ending the refresh. noMoreData is
                        // not called, so paging stays open.
                        if(result.res!=null){

                            // An empty page ends paging and leaves skip as it was.
                            if(AppUtil.isEmptyColls(result.res.list)){
                                getView().noMoreData();
                            }else {
                                int size = result.res.list.size();
                                getView().onStudentPraiseListMoreData(result.res.list);
                                if(size<pSize)getView().noMoreData();
                                skip = skip+size;
                            }

                        }

                        getView().refreshComplete();
                        if(loading)getView().hideLoadingDialog();
                    }
                });
    }
}
