/*
 * Backs the teacher's class-member screen. getMemberList fetches one page of class mates,
 * postRemoveMember removes a user from the class, and parseStudentList marks the first student in
 * a list. Each request goes through the injected service API composed with the view's lifecycle
 * transformer, and every callback reports back to the view. Member pages are passed to the view
 * together with the skip value that requested them.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassMemberEntity;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassMemberRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ClassManageMemberActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassManageMemberContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ClassManageMemberPresenter extends BaseQkPresenter<ClassManageMemberContract.View, ClassManageMemberActivity> implements ClassManageMemberContract.Presenter{

    @Inject
    ClassNewServiceApi serviceApi;

    @Inject
    public ClassManageMemberPresenter(){
    }

    @Override
    public void attachView(ClassManageMemberContract.View view, ClassManageMemberActivity activity) {
        super.attachView(view, activity);
    }

    @Override
    public void getMemberList(boolean showLoading, String classid, String skip) {
        if (showLoading){
            getView().showLoadingDialog();
        }
        serviceApi.getClassMatesList(classid, skip, String.valueOf(20))
        .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ClassMemberRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // On error, the dialog is hidden, the view is told the load failed, and
                        // the refresh indicator is stopped.
                        getView().hideLoadingDialog();
                        getView().onGetMemberFail();
                        getView().refreshComplete();
                    }

                    @Override
                    protected void onSuccess(Result<ClassMemberRes> result) {
                        getView().hideLoadingDialog();
                        // The refresh indicator stops before the null check, so a response without
                        // a payload still ends the refresh, only without calling onGetMemberSuc.
                        getView().refreshComplete();
                        if (result == null || result.res == null){
                            return;
                        }
                        getView().onGetMemberSuc(skip, result.res);
                    }
                });
    }

    @Override
    public void postRemoveMember(String classId, String userid) {
        // Errors are toasted through MessageToast instead of the view before onRemoveMemberFail is
        // called; a null result skips onRemoveMemberSuc.
        serviceApi.postRemoveMember(classId, userid)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        MessageToast.showToast(throwable.sMessage);
                        getView().onRemoveMemberFail();
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        getView().hideLoadingDialog();
                        if (result == null){
                            return;
                        }
                        getView().onRemoveMemberSuc();
                    }
                });
    }

    /**
     * Sets isShowShadow on the first entity whose isStudent() is true and stops there; entries are
     * changed in place and the same list is returned. For example, with [teacher, student A,
     * student B] only student A is flagged, and if no entry is a student nothing changes. An input
     * that AppUtil.isEmptyColls reports as empty yields a new empty list instead.
     */
    public List<ClassMemberEntity> parseStudentList(List<ClassMemberEntity> list){
        if (AppUtil.isEmptyColls(list)){
            return new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++){
            ClassMemberEntity entity = list.get(i);
            if (entity.isStudent()){
                entity.isShowShadow = true;
                break;
            }
        }

        return list;
    }
}
