/*
 * Loads the user's class list, one class's plan and that class's study-plan check, and passes each
 * result to the view. The last gid given to getClassesPlan or checkStudyPlanInfo is kept, so an
 * EvStudyPlan event on the RxBus, subscribed in attachView, can re-run the check for that class.
 * getSelectClasses picks which list entry to show from the class id saved in settings.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.classes.ui.activity.MyClassesActivity;
import com.cyvitec.tiku.classes.ui.contract.MyClassesContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.CheckStudyPlanRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesListEntity;
import com.cyvitec.tiku.lib.entity.classes.ClassesPlanRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvStudyPlan;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class MyClassesPresenter extends BaseQkPresenter<MyClassesContract.View, MyClassesActivity> implements MyClassesContract.Presenter {
    @Inject
    StudyServiceApi studyServiceApi;
    /**
     * Last class id requested; the bus handler does nothing while it is empty.
     */
    private String gid;

    @Inject
    public MyClassesPresenter() {
    }

    @Override
    public void attachView(MyClassesContract.View v, MyClassesActivity myClassesActivity) {
        super.attachView(v, myClassesActivity);
        RxBus.getDefault().toObserverable(EvStudyPlan.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvStudyPlan>() {
                    @Override
                    public void accept(EvStudyPlan evStudyPlan) throws Exception {
                        // Skips when the view is gone, the event is null, or no class has been
                        // requested yet.
                        if (getView() == null || evStudyPlan == null || TextUtils.isEmpty(gid)) {
                            return;
                        }
                        checkStudyPlanInfo(gid);
                    }
                });
    }

    @Override
    public void checkStudyPlanInfo(String gid) {
        // Stored before the request is made, so a later plan event re-checks this class.
        this.gid = gid;
        studyServiceApi.inspectStudyPlanInfo(gid)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<CheckStudyPlanRes>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        // An error only closes the dialog; onCheckStudyPlanInfo is not called.
                        getView().hideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(Result<CheckStudyPlanRes> t) {
                        getView().hideLoadingDialog();
                        getView().onCheckStudyPlanInfo(t.res);
                    }
                });
    }

    @Override
    public void getClassesList() {
        getView().showLoadingDialog();
        studyServiceApi.getClassesList()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Page<ClassesListEntity>>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        // Shows the error text, then hides the dialog.
                        getView().showToastMsg(e.sMessage);
                        getView().hideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(Result<Page<ClassesListEntity>> t) {
                        getView().hideLoadingDialog();
                        // A null result or body leaves the view without a list callback.
                        if (t == null || t.res == null) {
                            return;
                        }
                        getView().onClassesList(t.res.list);
                    }
                });
    }

    /**
     * Returns the last entry whose classesid equals the id saved in settings, otherwise the first
     * entry; null when the list is null or empty. For example, saved id b with ids a, b gives the
     * second entry, and a missing or empty saved id gives the first.
     */
    public ClassesListEntity getSelectClasses(List<ClassesListEntity> classes, SettingPrefHelper settingPrefHelper) {
        String lastClassesId = "";
        if (settingPrefHelper != null) {
            lastClassesId = settingPrefHelper.getSelectedGrade("MyClassesClsssid", 0);
        }
        if (AppUtil.isEmptyColls(classes)) {
            return null;
        }
        ClassesListEntity classesInfo = classes.get(0);
        if (TextUtils.isEmpty(lastClassesId)) {
            return classesInfo;
        }

        for (ClassesListEntity item : classes) {
            // Null entries are skipped, but a null first entry is still returned when nothing
            // matches.
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(item.classesid, lastClassesId)) {
                classesInfo = item;
            }
        }
        return classesInfo;
    }

    @Override
    public void getClassesPlan(String gid) {
        this.gid = gid;
        Logger.d("class_plan", "plan get data :gid==>" + gid);
        getView().showLoadingDialog();
        studyServiceApi.getClassesPlan(gid)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ClassesPlanRes>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<ClassesPlanRes> t) {
                        getView().hideLoadingDialog();
                        // Only a null result is filtered out; t.res goes to the view as it is.
                        if (t == null) {
                            return;
                        }
                        getView().onClassesPlan(t.res);
                    }
                });
        // Starts the check right away, alongside the plan request rather than after it. Both
        // responses hide the same dialog, so whichever arrives first closes it.
        checkStudyPlanInfo(gid);
    }
}
