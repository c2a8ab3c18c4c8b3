/*
 * Presenter for the training-class plan fragment. On attach it subscribes to EvTrainingClockCard
 * events on the RxBus and passes each event's evCoupon to the view. getGift requests a gift from
 * StudyServiceApi and forwards the response. Both streams are composed with the view's lifecycle
 * binding, so attachView must run before getGift, and every callback checks getView() for null
 * before touching the view.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.annotation.SuppressLint;

import com.cyvitec.tiku.classes.api.ClassServiceApi;
import com.cyvitec.tiku.classes.ui.contract.TrainingClassesPlanContract;
import com.cyvitec.tiku.classes.ui.fragment.ClassTraingingPlanFragment;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.GetGiftRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvTrainingClockCard;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class TrainingClassPlanPresenter extends BaseQkPresenter<TrainingClassesPlanContract.View, ClassTraingingPlanFragment> implements TrainingClassesPlanContract.Presenter {


    @Inject
    ClassServiceApi classServiceApi;

    @Inject
    StudyServiceApi studyServiceApi;

    @Inject
    public TrainingClassPlanPresenter() {
    }

    @Override
    @SuppressLint("CheckResult")
    public void attachView(TrainingClassesPlanContract.View view, ClassTraingingPlanFragment classTraingingPlanFragment) {
        // Runs before the bus subscription below, which calls getView() to obtain the lifecycle
        // binding.
        super.attachView(view, classTraingingPlanFragment);

        // Each attach adds a new bus subscription tied to the view through getBindToLifecycle. The
        // returned Disposable is not kept, which is why CheckResult is suppressed.
        RxBus.getDefault().toObserverable(EvTrainingClockCard.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvTrainingClockCard>() {
                    @Override
                    public void accept(EvTrainingClockCard evTrainingClockCard) throws Exception {
                        if (getView() == null) {
                            return;
                        }

                        // Null events, and events whose evCoupon is null, are dropped without
                        // notifying the view.
                        if (null != evTrainingClockCard && evTrainingClockCard.evCoupon != null) {
                            if (getView() != null) {
                                getView().onCardResult(evTrainingClockCard.evCoupon);
                            }
                        }
                    }
                });
    }

    @Override
    public void getGift(String classId, String classMemberId, String operatorId) {
        // classId, classMemberId and operatorId pass through unchanged, and the fourth argument is
        // always the literal "2".
        studyServiceApi.getGift(classId, classMemberId, operatorId, "2")
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<GetGiftRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                       // Failure only shows the service message. No loading dialog is shown by
                       // this method, so none is hidden.
                       if (getView() != null) {
                           getView().showToastMsg(throwable.sMessage);
                       }
                    }

                    @Override
                    protected void onSuccess(Result<GetGiftRes> obj) {
                        if (getView() == null) {
                            return;
                        }

                        // A null result or null res is ignored without telling the view.
                        if (null != obj && obj.res != null) {
                            getView().onGetGiftSucc(obj.res);
                        }
                    }
                });
    }
}
