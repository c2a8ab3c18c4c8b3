/*
 * Validates and saves a teacher's new name in two server steps. save rejects an empty name locally
 * and opens a loading dialog. checkInput then asks the service to check the name, and only its
 * success starts saveInternal, which calls editTeacherInfo with the new name plus the teacher's
 * current school, grade, cid and invite code. Every error hides the dialog and toasts the server's
 * message, and the final success hides it and passes the new name to the view.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import android.text.TextUtils;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherInfo;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ModifyTeacherNameActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ModifyTeacherNameContract;

import javax.inject.Inject;

public class ModifyTeacherNamePresenter extends BaseQkPresenter<ModifyTeacherNameContract.View,
        ModifyTeacherNameActivity> implements ModifyTeacherNameContract.Presenter {

    /**
     * Filled by the members injector after the constructor runs, so it is null until injection
     * finishes and must not be used from the constructor.
     */
    @Inject
    ClassNewServiceApi serviceApi;

    @Inject
    public ModifyTeacherNamePresenter() {

    }

    @Override
    public void save(final TeacherInfo teacher, final String name) {
        // TextUtils.isEmpty counts both null and "" as empty, while a name of only spaces such as
        // "  " passes and is sent to the server.
        if (TextUtils.isEmpty(name)) {
            mView.showToastMsg("姓名不能为空");
            return;
        }

        // The dialog stays open across both requests: checkInput's success does not hide it, and
        // only the error callbacks or saveInternal's success close it.
        mView.showLoadingDialog();
        checkInput(teacher, name);
    }

    private void checkInput(final TeacherInfo teacher, final String name) {
        serviceApi.checkInput(name, 1)
                .compose(mView.getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        mView.hideLoadingDialog();
                        mView.showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> tResult) {
                        // Chaining here means a name the server rejects never reaches
                        // editTeacherInfo.
                        saveInternal(teacher, name);
                    }
                });
    }

    private void saveInternal(TeacherInfo teacher, final String newName) {
        // The school, grade and cid are resent unchanged. String.valueOf turns a null field into
        // the text "null" instead of throwing.
        serviceApi.editTeacherInfo(newName, String.valueOf(teacher.schoolid),
                String.valueOf(teacher.grade), String.valueOf(teacher.cid),
                teacher.invitecode)
                .compose(mView.getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        mView.hideLoadingDialog();
                        mView.showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> tResult) {
                        mView.hideLoadingDialog();
                        mView.showToastMsg("修改成功");
                        // The view gets the name that was sent, not a value read back from the
                        // server.
                        mView.saveSuccess(newName);
                    }
                });
    }
}
