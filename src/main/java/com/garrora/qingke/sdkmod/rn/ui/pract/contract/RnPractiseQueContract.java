/*
 * Contract between the practise question page and its presenter: the view receives the fetched
 * practise, a fetch failure, a submitted answer and resource download completion.
 */
package com.garrora.qingke.sdkmod.rn.ui.pract.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiPractise;

public interface RnPractiseQueContract {
    interface View extends BaseQkView {
        void practiseQue(AiPractise practise);

        void getPractiseQueFail();

        void commitSuccess(AiPractise.RecordBean.AnswerBean answerBean);

        void rnResDownComplete(boolean isSuccess, String path);
    }

    interface Presenter {

    }
}
