/*
 * Declares the MVP pairing for the reason-practice screen: the presenter fetches a node's
 * questions, and the view receives them, a failure signal or the reward from a submitted record.
 */
package com.garrora.qingke.sdkmod.rn.ui.suyan.contract;

import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.WareQueWrap;

public interface RnWareReasonContract {
    public interface Presenter {
        void getPractise(String nodeid);
    }

    public interface View extends BaseQkView {
        
        void questionData(final WareQueWrap queWrap);

        void getDataFail();

        void subRecSuccess(final RewardRes rewardRes);
    }
}
