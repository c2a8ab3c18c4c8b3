package com.cyvitec.tiku.classes.ui.presenter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.classes.ui.contract.TrainingClasseNewsContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaEntity;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvTrainingTodayFinish;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads a class's news feed, sends like and unlike requests, and builds the shown list with a
 * header entry first.
 */
public class TrainingClassesNewsPresenter extends BaseQkPresenter<TrainingClasseNewsContract.View, Fragment> implements TrainingClasseNewsContract.Presenter {

    @Inject
    StudyServiceApi studyServiceApi;
    @Inject
    UserServiceApi userServiceApi;
    private String mClassId;

    /**
     * Types kept by packageData. isContainType uses Arrays.binarySearch, so this array must stay
     * in ascending String order; "10" would have to go between "1" and "2".
     */
    String[] array = {"1", "2", "3", "5"};

    @Inject
    public TrainingClassesNewsPresenter() {
    }

    @Override
    public void attachView(TrainingClasseNewsContract.View mvpView, Fragment fragment) {
        super.attachView(mvpView, fragment);

        // Reloads the feed on every EvTrainingTodayFinish event until the view's lifecycle ends
        // the subscription.
        RxBus.getDefault().toObserverable(EvTrainingTodayFinish.class).compose(getView().getBindToLifecycle())
                .subscribe(obj -> {
                    // No reload happens until getClassesNews has stored a class id.
                    if (!TextUtils.isEmpty(mClassId))
                        getClassesNews(mClassId);
                });
    }

    @Override
    public void getClassesNews(String classesId) {
        // Stored before the request, so a later event reloads this class even if this request
        // fails.
        mClassId = classesId;
        studyServiceApi.getTraingingClassNews(classesId).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ClassesDynaRes>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        getView().showToastMsg(responeThrowable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<ClassesDynaRes> dynaRes) {
                        // A null result or payload leaves the view unchanged.
                        if (dynaRes != null && dynaRes.res != null) {
                            getView().onClassesNews(dynaRes.res);
                        }
                    }
                });
    }

    @Override
    public void doLike(String newId, String newName, int opt, String newsPic, int position) {
        userServiceApi.doLike(newId, newName, String.valueOf(opt), newsPic).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        getView().showToastMsg(responeThrowable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        // opt 1 is reported as a like and any other value as a cancel; position is
                        // passed back unchanged.
                        if (opt == 1) {
                            getView().doLikeSuccess(position);
                        } else {
                            getView().cancelLikeSuccess(position);
                        }
                    }
                });
    }

    private boolean isContainType(int type) {
        return Arrays.binarySearch(array, String.valueOf(type)) >= 0;
    }

    public List<ClassesDynaEntity> packageData(List<ClassesDynaEntity> classesDynaEntityList) {
        List<ClassesDynaEntity> list = new ArrayList<>();
        // The header entry always sits at index 0, even when the input is empty.
        ClassesDynaEntity classesDynaEntity = new ClassesDynaEntity();
        classesDynaEntity.type = 10;
        classesDynaEntity.msg = "班级动态";
        list.add(0, classesDynaEntity);
        if (AppUtil.isEmptyColls(classesDynaEntityList)) {
            return list;
        }
        // Keeps input order and drops entries of other types: types [1, 4, 5] give [header, 1, 5].
        for (ClassesDynaEntity entity : classesDynaEntityList) {
            if (isContainType(entity.type)) {
                list.add(entity);
            }
        }
        return list;
    }
}
