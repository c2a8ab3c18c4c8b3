/*
 * Runs the teacher's class management screen. It loads one class's details, dissolves a class, and
 * reloads the details whenever a class-name change is announced on the RxBus. The id from the
 * latest getClassInfo call is kept in a field so the event handler can reload the same class.
 * Requests and the event subscription are bound to the view's lifecycle, and a successful deletion
 * is broadcast as an EvTeacherDeleteClass event.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassDetailInfoEntity;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.DelClassesRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.lib.util.rxbus.new_class.EvChangeClassName;
import com.cyvitec.tiku.lib.util.rxbus.new_class.EvTeacherDeleteClass;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.TeacherClassManageActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassTeacherManageContract;

import javax.inject.Inject;

public class ClassTeacherManagePresenter extends BaseQkPresenter<ClassTeacherManageContract.View, TeacherClassManageActivity>
        implements ClassTeacherManageContract.Presenter {

    @Inject
    ClassNewServiceApi serviceApi;

    /**
     * Set only by getClassInfo and read by the rename handler, so getClassInfo is expected to run
     * before any rename event arrives.
     */
    private String classId;

    @Inject
    public ClassTeacherManagePresenter() {
    }

    @Override
    public void attachView(ClassTeacherManageContract.View view, TeacherClassManageActivity context) {
        super.attachView(view, context);
        // Each rename event triggers a fresh load of the remembered class, so the screen shows the
        // new name without the view asking for it.
        RxBus.getDefault().toObserverable(EvChangeClassName.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(ev -> {
                    if (getView() == null) return;//mView为null，也就意味着detachView执行了，View与Presenter已经解除了绑定
                    this.getClassInfo(classId);
                });
    }


    @Override
    public void getClassInfo(String classID) {
        // Stored before the request is sent, so a rename event that arrives while this request is
        // running reloads the same id.
        this.classId = classID;
        getView().showLoadingDialog();
        serviceApi.getClassInfo(classID)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ClassDetailInfoEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().onGetInfoFail();
                    }

                    @Override
                    protected void onSuccess(Result<ClassDetailInfoEntity> res) {
                        getView().hideLoadingDialog();
                        // An empty reply only hides the dialog and returns; onGetInfoFail is
                        // reserved for errors.
                        if (res == null || res.res == null) {
                            return;
                        }
                        getView().onGetInfoSucc(res.res);
                    }
                });
    }

    public void delClass(String classID) {
        getView().showLoadingDialog();
        serviceApi.delClass(classID)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<DelClassesRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        // A failure only shows a toast; the view is left as it was and no event is
                        // posted.
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<DelClassesRes> res) {
                        getView().hideLoadingDialog();
                        if (res == null || res.res == null) {
                            return;
                        }
                        //解散班级成功
                        RxBus.getDefault().post(new EvTeacherDeleteClass(res.res.classid));
                        getView().delClassSuccessChangeUI();
                    }
                });
    }
}
