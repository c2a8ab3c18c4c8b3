/*
 * A shared presenter base for the vegetable practice screens, typed by view contract and activity.
 * Its one method submits an answer through SubStudyRecUtil.recordSubmitAnswer with the current
 * view and maps the callback onto view calls. On error the dialog is hidden and the message is
 * both toasted and passed to submitAnswerError. On success the reward goes to submitAnswerSuccess.
 */
package com.garrora.qingke.sdkmod.qua.ui.presenter;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.qua.ui.contract.QuaVegetableBasePracticeContract;

import java.util.TreeMap;

/**
 * 第二层，用来当前页面共同的Presenter
 */
public abstract class QuaVegetableBasePracticePresenter<V extends QuaVegetableBasePracticeContract.View, T extends BaseQkActivity>
        extends BaseQkPresenter<V, T> implements QuaVegetableBasePracticeContract.Presenter {

    public QuaVegetableBasePracticePresenter() {
    }

    @Override
    public void submitVideoPracticeData(TreeMap<String, String> params) {
        SubStudyRecUtil.recordSubmitAnswer(params, getView(), new SubStudyRecUtil.DefaultSubStudyRecCall<Result<RewardRes>>() {
            @Override
            public void onError(ResponeThrowable responeThrowable) {
                getView().hideLoadingDialog();
                getView().showToastMsg(responeThrowable.sMessage);
                getView().submitAnswerError(responeThrowable.sMessage);
            }

            @Override
            public void onSuccess(Result<RewardRes> result) {
                getView().hideLoadingDialog();
                // A response with no result or no res is treated as a failure with a fixed
                // message.
                if (result != null && result.res != null) {
                    getView().submitAnswerSuccess(result.res);
                } else {
                    getView().submitAnswerError("提交答案失败");
                }
            }
        });
    }
}
