/*
 * Creates a new class from a name the user typed, using two server calls run one after the other.
 * createClass checks the name locally, shows the loading dialog and calls savePre, which asks the
 * server to vet the input with type 2. Only when that succeeds does save send the create request.
 * The created ClassInfo is kept in mClassInfo so the view can read it back through
 * getCreatedClassInfo.
 */
package com.cyvitec.tiku.new_classes.ui.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassInfo;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.StringUtils;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ClassNewActivity;
import com.cyvitec.tiku.new_classes.ui.contract.ClassNewContract;

import javax.inject.Inject;

public class ClassNewPresenter extends BaseQkPresenter<ClassNewContract.View, ClassNewActivity> implements ClassNewContract.Presenter {
    @Inject
    ClassNewServiceApi serviceApi;

    /**
     * Null until a create request succeeds with a non-null body; each later successful create
     * overwrites it.
     */
    private ClassInfo mClassInfo;

    @Inject
    public ClassNewPresenter() {

    }

    @Override
    public void attachView(ClassNewContract.View mvpView, ClassNewActivity activity) {
        super.attachView(mvpView, activity);
    }

    @Override
    public void createClass(String name) {
        // Empty names, and names whose StringUtils.length is over 30, stop here with a toast
        // before any dialog opens or any request starts.
        if (TextUtils.isEmpty(name)) {
            mView.showToastMsg("请先输入班级名");
            return;
        }
        if (StringUtils.length(name) > 30) {
            mView.showToastMsg("班级名不能超过10个汉字或20个字符");
            return;
        }
        mView.showLoadingDialog();
        savePre(name);
    }

    /**
     * 创建班级前调用
     *
     * @param name
     */
    private void savePre(final String name) {
        // The loading dialog stays up across both requests. It is hidden here only on error, and
        // on success save is left to close it.
        serviceApi.checkInput(name, 2).compose(mView.getBindToLifecycle()).subscribe(new BaseRxObserver<Result<Void>>() {
            @Override
            protected void onError(ResponeThrowable throwable) {
                mView.hideLoadingDialog();
                mView.showToastMsg(throwable.sMessage);
            }

            @Override
            protected void onSuccess(Result<Void> result) {
                save(name);
            }
        });
    }

    private void save(String name) {
        serviceApi.createClass(name).compose(mView.getBindToLifecycle()).subscribe(new BaseRxObserver<Result<ClassInfo>>() {
            @Override
            protected void onError(ResponeThrowable throwable) {
                mView.hideLoadingDialog();
                mView.showToastMsg(throwable.sMessage);
            }

            @Override
            protected void onSuccess(Result<ClassInfo> result) {
                mView.hideLoadingDialog();
                ClassInfo response = result.res;
                // A success with a null body hides the dialog but leaves mClassInfo and the view
                // untouched, so no success screen appears.
                if (response == null) {
                    return;
                }
                mClassInfo = response;
                mView.showCreateSuccess(response);
            }
        });
    }

    @Override
    public ClassInfo getCreatedClassInfo() {
        return mClassInfo;
    }
}
