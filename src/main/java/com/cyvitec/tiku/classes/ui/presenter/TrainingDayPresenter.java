package com.cyvitec.tiku.classes.ui.presenter;

import com.cyvitec.tiku.classes.ui.contract.TrainingDayContract;
import com.cyvitec.tiku.classes.ui.fragment.TrainingDayFragment;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingCardRes;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingClassPlanResV2;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

/**
 * Submits a daily card and loads the training plan for a class member.
 */
public class TrainingDayPresenter extends BaseQkPresenter<TrainingDayContract.View, TrainingDayFragment> implements TrainingDayContract.Presenter {

    @Inject
    StudyServiceApi studyServiceApi;

    @Inject
    public TrainingDayPresenter() {
    }

    @Override
    public void clockCard(String cardId) {
        // The dialog is hidden on both outcomes, so it does not stay up after the request ends.
        getView().showLoadingDialog();
        studyServiceApi.commitCard(cardId).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TrainingCardRes>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(responeThrowable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<TrainingCardRes> listResult) {
                        // A null result shows nothing but still hides the dialog.
                        if (listResult != null && listResult.res != null) {
                            getView().onCardResult(listResult.res);
                        }
                        getView().hideLoadingDialog();
                    }
                });
    }

    @Override
    public void getTrainingPlan(String classId, String memberId) {
        studyServiceApi.getTraingingClassPlanV2(classId, memberId).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TrainingClassPlanResV2>>() {
                    @Override
                    protected void onSuccess(Result<TrainingClassPlanResV2> planRes) {
                        // The view may be gone when the response arrives; nothing is delivered
                        // then.
                        if (getView() == null) {
                            return;
                        }
                        if (planRes != null && planRes.res != null) {
                            // The progress reward is reported before the plan, and only when
                            // progress is present.
                            if (planRes.res.progress != null) {
                                getView().onLoadProgressReward(planRes.res.id, planRes.res.progress);
                            }
                            getView().onClassesPlan(planRes.res);
                        }
                    }

                    // Failures are dropped; the view gets no error callback and keeps its current
                    // state.
                    @Override
                    protected void onError(ResponeThrowable e) {
                    }
                });
    }
}
