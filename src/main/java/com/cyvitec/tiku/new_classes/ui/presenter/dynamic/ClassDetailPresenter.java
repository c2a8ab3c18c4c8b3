/*
 * Loads the header data for one class's detail screen and tells the view when that class is
 * deleted. attachView subscribes to EvTeacherDeleteClass events on the RxBus, bound to the view's
 * lifecycle, and passes each event's class id to onClassDelete. loadData requests
 * ClassDetailInfoEntity from the service and calls either setupHeader or onLoadDataFail.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.dynamic;

import android.text.TextUtils;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassDetailInfoEntity;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.lib.util.rxbus.new_class.EvTeacherDeleteClass;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassDetailActivity;
import com.cyvitec.tiku.new_classes.ui.contract.dynamic.IClassDetailContract;

import javax.inject.Inject;

public class ClassDetailPresenter extends BaseQkPresenter<IClassDetailContract.View, ClassDetailActivity>
        implements IClassDetailContract.Presenter {

    @Inject
    ClassNewServiceApi serviceApi;

    /**
     * Empty constructor marked for injection; serviceApi is filled afterwards by the members
     * injector.
     */
    @Inject
    public ClassDetailPresenter() {

    }

    @Override
    public void attachView(IClassDetailContract.View view, ClassDetailActivity context) {
        super.attachView(view, context);
        // The subscription comes after super.attachView because it calls getView() for the
        // lifecycle binding.
        RxBus.getDefault().toObserverable(EvTeacherDeleteClass.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(event -> {
                    if (getView() == null) {
                        return;
                    }
                    // Events without a class id are dropped, so onClassDelete never receives a
                    // null or empty id.
                    if (event == null || TextUtils.isEmpty(event.classId)) {
                        return;
                    }
                    getView().onClassDelete(event.classId);
                });
    }

    @Override
    public void loadData(String classId) {
        serviceApi.getClassInfo(classId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ClassDetailInfoEntity>>() {
                    @Override
                    protected void onSuccess(Result<ClassDetailInfoEntity> result) {
                        // Only state 1 with a body counts as success; any other state ends in
                        // onLoadDataFail, as a transport error does.
                        if (result.state == 1 && result.res != null) {
                            getView().setupHeader(result.res);
                        } else {
                            getView().onLoadDataFail();
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().onLoadDataFail();
                    }
                });
    }
}
