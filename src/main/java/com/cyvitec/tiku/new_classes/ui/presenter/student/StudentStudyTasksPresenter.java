/*
 * Loads the class list for the student study-tasks screen through the service API's teacher class
 * list call. The view receives the full response, the class names in list order, and the first
 * entry's name as the initial choice. The request is bound to the view's lifecycle, and the
 * loading flag controls showing and hiding a loading dialog.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentStudyTasksListActivity;
import com.cyvitec.tiku.new_classes.ui.contract.student.StudentStudyTasksContract;

import java.util.ArrayList;

import javax.inject.Inject;

public class StudentStudyTasksPresenter extends BaseQkPresenter<StudentStudyTasksContract.View, StudentStudyTasksListActivity> implements StudentStudyTasksContract.Presenter{
    @Inject
    ClassNewServiceApi serviceApi;

    @Inject
    public StudentStudyTasksPresenter() {

    }

    @Override
    public void getGradeAndClassList(final boolean loading) {
        if (loading){
            getView().showLoadingDialog();
        }
        serviceApi.postTeacherClassList()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TeacherClassListRes>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (loading){
                            getView().hideLoadingDialog();
                        }
                        // Errors only hide the dialog and toast the throwable's sMessage; the view
                        // gets no empty or error state.
                        mView.showToastMsg(e.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<TeacherClassListRes> result) {
                        // When the result, payload or list is null or empty, nothing reaches the
                        // view and only the dialog is hidden.
                        if (result != null && result.res != null && !AppUtil.isEmptyColls(result.res.list)){
                            ArrayList<String> names = new ArrayList<>();

                            for (TeacherClassListEntity entity : result.res.list){
                                names.add(entity.name);
                            }
                            // Example: entries named A and B give names [A, B], and A is passed as
                            // the initial name.
                            getView().onLoadGradeAndClassList(result.res,names,result.res.list.get(0).name);
                        }
                        if (loading){
                            getView().hideLoadingDialog();
                        }
                    }
                });
    }
}
