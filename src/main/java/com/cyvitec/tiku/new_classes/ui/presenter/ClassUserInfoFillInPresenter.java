/*
 * Saves a teacher's name, school, grade and code, taking the school from the cached user rather
 * than from the form. The presenter registers itself as a java.util.Observer of UserInfoCache when
 * the view attaches and unregisters in onDestroy. Each user update stores the school id and shows
 * the school name. editTeacherInfo checks the name locally, checkInput then asks the server to vet
 * it with type 1, and only on success does save send the edit request using the stored school id.
 */
package com.cyvitec.tiku.new_classes.ui.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ClassUserInfoFillInActivity;
import com.cyvitec.tiku.new_classes.ui.contract.ClassUserInfoFillInContract;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class ClassUserInfoFillInPresenter extends BaseQkPresenter<ClassUserInfoFillInContract.View, ClassUserInfoFillInActivity>
        implements ClassUserInfoFillInContract.Presenter, Observer {
    @Inject
    ClassNewServiceApi serviceApi;

    /**
     * Tracks the current registration state so that repeated attach or destroy calls do not
     * register or unregister twice.
     */
    private boolean isRegisterObserver;
    /**
     * Null until the cache delivers a non-null user; save sends whatever value is held at the
     * moment it runs.
     */
    private String mSchoolId;

    @Inject
    public ClassUserInfoFillInPresenter() {
    }

    @Override
    public void attachView(ClassUserInfoFillInContract.View mvpView, ClassUserInfoFillInActivity activity) {
        super.attachView(mvpView, activity);
        registerObserver(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    @Override
    public void editTeacherInfo(String name, final String gradeId, final String code) {
        if (TextUtils.isEmpty(name)) {
            mView.showToastMsg("姓名不能为空");
            return;
        }
        mView.showLoadingDialog();
        checkInput(name, gradeId, code);
    }

    private void checkInput(final String name, final String gradeId, final String code) {
        // The dialog opened by editTeacherInfo is closed here only on error; on success it stays
        // open until save finishes.
        serviceApi.checkInput(name, 1).compose(mView.getBindToLifecycle()).subscribe(new BaseRxObserver<Result<Void>>() {
            @Override
            protected void onError(ResponeThrowable throwable) {
                mView.hideLoadingDialog();
                mView.showToastMsg(throwable.sMessage);
            }

            @Override
            protected void onSuccess(Result<Void> result) {
                save(name, gradeId, code);
            }
        });
    }

    private void save(String name, String gradeId, String code) {
        // This presenter always passes null as the fourth argument.
        serviceApi.editTeacherInfo(name, mSchoolId, gradeId, null, code)
                .compose(mView.getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        mView.hideLoadingDialog();
                        mView.showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        mView.hideLoadingDialog();
                        mView.showEditSuccess();
                    }
                });
    }

    private void registerObserver(boolean b) {
        // For example, calling registerObserver(true) twice makes the second call return here, so
        // the cache sees only one registration.
        if (b == isRegisterObserver) {
            return;
        }
        isRegisterObserver = b;
        UserInfoCache.getInstance().registerObservers(b, this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Updates from other Observable types, and updates carrying a null user, are ignored, and
        // mSchoolId keeps its old value.
        if (!(o instanceof UserInfoCache.UserObservable)) {
            return;
        }
        User user = ((UserInfoCache.UserObservable) o).getUser();
        if (user == null) {
            return;
        }
        mSchoolId = user.schid;
        mView.showSelectSchool(user.schname);
    }
}
