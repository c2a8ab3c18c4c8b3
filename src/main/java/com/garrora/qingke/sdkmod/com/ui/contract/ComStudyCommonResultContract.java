/*
 * Declares a presenter that requests a reward by an identifier, paired with an empty view.
 */
package com.garrora.qingke.sdkmod.com.ui.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;

public interface ComStudyCommonResultContract {
    interface Presenter {
        void getReward(String uuidNumEx);
    }

    interface View extends BaseQkView {

    }

}
