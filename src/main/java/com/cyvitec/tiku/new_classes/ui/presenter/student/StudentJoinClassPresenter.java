/*
 * Checks the text a student typed and routes it by length. Empty input, and any length other than
 * 6 or 11, is rejected with a toast. Eleven characters must pass phone validation; the classes for
 * that phone are then looked up, and if any exist the phone is handed back to the view. Six
 * characters are sent straight to the join call, and success is reported to the view.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import android.text.TextUtils;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.com.ValidateUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentJoinClassActivity;
import com.cyvitec.tiku.new_classes.ui.contract.student.StudentJoinClassContract;

import java.util.List;

import javax.inject.Inject;

public class StudentJoinClassPresenter extends BaseQkPresenter<StudentJoinClassContract.View, StudentJoinClassActivity>
        implements StudentJoinClassContract.Presenter {
    @Inject
    ClassNewServiceApi serviceApi;

    @Inject
    public StudentJoinClassPresenter(){

    }

    /**
     * Length decides the path. An 11-character input goes to the phone check, a 6-character input
     * goes to joinClass, and a 7-character input gets the length toast and sends no request.
     */
    @Override
    public void joinClass(String inviteCode) {
        if (getView() == null) {
            return;
        }
        if (TextUtils.isEmpty(inviteCode)) {
            getView().showToastMsg("班级号/手机号 不能为空");
            return;
        }
        // Eleven is tested before six, so a valid phone never reaches the invite-code path.
        if (inviteCode.length() ==  11) {
            if (!ValidateUtil.validatePhone(inviteCode)) {
                getView().showToastMsg("手机号格式不对哦");
                return;
            }
            // The phone path returns here and so never shows the loading dialog that the
            // invite-code path uses.
            checkShowSelectClass(inviteCode);
            return;
        }
        if (inviteCode.length() != 6) {
            getView().showToastMsg("请确定输入6位班级号或11位手机号");
            return;
        }
        getView().showLoadingDialog();
        // Reaching this point means the input is exactly 6 characters long. It is sent unchanged
        // as the invite code.
        serviceApi.joinClass(inviteCode, 1)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // The view may be gone when the response arrives, so the callback checks
                        // it again before hiding the dialog.
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().joinSuccessFromClassNo();
                    }
                });
    }

    @Override
    public void checkShowSelectClass(final String phone) {
        serviceApi.getClassesByPhone(phone)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<List<TeacherClassListEntity>>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<List<TeacherClassListEntity>> result) {
                        if (getView() == null) {
                            return;
                        }
                        // A null or empty list means no class was found. The view gets a fixed
                        // toast and no success call.
                        if (AppUtil.isEmptyColls(result.res)) {
                            getView().showToastMsg("未找到该老师的信息");
                            return;
                        }
                        // Only the phone is passed on. The fetched list itself is not kept or
                        // handed to the view.
                        getView().joinSuccessFromPhoneNo(phone);
                    }
                });
    }
}
