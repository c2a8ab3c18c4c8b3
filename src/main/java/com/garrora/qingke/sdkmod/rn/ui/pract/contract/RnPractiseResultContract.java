/*
 * Contract for the practise result page: the presenter fetches by node id and optional groups, and
 * the view receives the practise or a failure.
 */
package com.garrora.qingke.sdkmod.rn.ui.pract.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiPractise;

public interface RnPractiseResultContract {
    interface View extends BaseQkView {
        void practiseQue(AiPractise practise);

        void getPractiseQueFail();
    }

    interface Presenter {
        void getAiPractiseQue(String nodeid,String ycp);
    }
}
