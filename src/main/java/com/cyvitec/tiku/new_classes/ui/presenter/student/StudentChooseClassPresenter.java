/*
 * Lets a student pick one class from those found for a phone number and then join it.
 * checkShowSelectClass fetches the classes once and caches them in mClasses. checkAndShow turns
 * that cache into a list of names for the view. setSelectedClassIndex maps the view's chosen
 * position back into the same cached list. joinClass then sends the chosen entry's invitecode. The
 * calls therefore depend on order: a fetch must fill the cache before a selection, and a selection
 * must come before the join succeeds.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentChooseClassActivity;
import com.cyvitec.tiku.new_classes.ui.contract.student.StudentChooseClassContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StudentChooseClassPresenter extends BaseQkPresenter<StudentChooseClassContract.View, StudentChooseClassActivity> implements StudentChooseClassContract.Presenter{
    @Inject
    ClassNewServiceApi serviceApi;

    /**
     * Stays null until a fetch returns a non-null list. Once it is set, later calls to
     * checkShowSelectClass reuse it whatever phone they pass.
     */
    private List<TeacherClassListEntity> mClasses;

    @Inject
    public StudentChooseClassPresenter(){

    }

    /**
     * Set only by setSelectedClassIndex. joinClass refuses to send a request while it is null.
     */
    private TeacherClassListEntity mSelectedClass;
    @Override
    public void checkShowSelectClass(String phone) {
        // With a cached list there is no network call and no loading dialog; the names are shown
        // straight from memory.
        if (mClasses != null) {
            checkAndShow();
            return;
        }

        mView.showLoadingDialog();
        serviceApi.getClassesByPhone(phone)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<List<TeacherClassListEntity>>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        mView.hideLoadingDialog();
                        mView.showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<List<TeacherClassListEntity>> result) {
                        mView.hideLoadingDialog();
                        // If the response carries a null list, checkAndShow shows nothing. The
                        // cache stays null, so the next call fetches again.
                        mClasses = result.res;
                        checkAndShow();
                    }
                });
    }

    private void checkAndShow() {
        if (mClasses == null) {
            return;
        }
        // Names keep the order of mClasses. A choice at position 2 in the view therefore maps back
        // to mClasses.get(2) in setSelectedClassIndex.
        List<String> list = new ArrayList<>();
        for (TeacherClassListEntity entity : mClasses) {
            list.add(entity.name);
        }
        mView.showSelectClass(list);
    }

    @Override
    public void setSelectedClassIndex(int which) {
        // which must lie between 0 and size minus 1 of the cached list; otherwise List.get throws
        // IndexOutOfBoundsException.
        mSelectedClass = mClasses.get(which);
        mView.showGradeName(mSelectedClass.name);
    }

    @Override
    public void joinClass() {
        if (mSelectedClass == null) {
            // Without a selection, the view gets a fixed toast and no request is sent.
            mView.showToastMsg("请先选择班级");
            return;
        }
        mView.showLoadingDialog();
        // Only the invitecode of the selected entry is sent, along with the fixed second argument.
        serviceApi.joinClass(mSelectedClass.invitecode, 1)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        mView.hideLoadingDialog();
                        mView.showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        mView.hideLoadingDialog();
                        mView.joinClassSuccess();
                    }
                });
    }
}
