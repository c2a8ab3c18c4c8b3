/*
 * Fetches a class list from the service and hands it to the view. A loading dialog stays up while
 * the request runs. A non-empty result goes to showClasses, and a failure is shown as a toast
 * built from the error's message. Each step first checks that a view is still attached.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.student;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.student.MyClassActivity;
import com.cyvitec.tiku.new_classes.ui.contract.student.MyClassContract;

import javax.inject.Inject;

/**
 * Depends on serviceApi being set by member injection before loadClasses is called, because the
 * constructor sets nothing.
 */
public class MyClassPresenter extends BaseQkPresenter<MyClassContract.View, MyClassActivity> implements MyClassContract.Presenter {
    @Inject
    ClassNewServiceApi serviceApi;

    @Inject
    public MyClassPresenter(){}

    /**
     * Returns at once when no view is attached, so no request is started and no dialog is shown.
     */
    @Override
    public void loadClasses() {
        if (getView() == null) {
            return;
        }
        getView().showLoadingDialog();
        // The call is composed with the transformer the view supplies before subscribing, so it
        // must run while getView() is non-null. The check above guards that.
        serviceApi.postTeacherClassList()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TeacherClassListRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // The view can detach while the request is in flight, so both callbacks
                        // check again before touching it.
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<TeacherClassListRes> result) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        TeacherClassListRes res = result.res;
                        // A null response, a null list or an empty list all skip showClasses. The
                        // view only loses its loading dialog and gets no separate empty-state
                        // call.
                        if (res != null && res.list != null && ! res.list.isEmpty()) {
                            getView().showClasses(res.list);
                        }
                    }
                });
    }
}
