/*
 * Pairs a presenter that loads study target data and performs a power unlock for a pack with a
 * view. Each request has a matching success and failure callback.
 */
package com.garrora.qingke.sdkmod.com.ui.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.com.ui.entity.target.PowerUnlock;
import com.garrora.qingke.sdkmod.com.ui.entity.target.StudyTargetBean;

public interface ComStudyTargetContract {

    interface Presenter {
        void getStudyTargetData(String packId);

        /**
         * A result arrives through onPowerUnlockSuccess as a PowerUnlock, or through
         * onPowerUnlockFail with no detail.
         */
        void powerUnlock(String packId);
    }

    interface View extends BaseQkView {

        void onStudyTargetDataSuccess(StudyTargetBean data);

        void onStudyTargetDataFail();

        void onPowerUnlockSuccess(PowerUnlock data);

        void onPowerUnlockFail();
    }

}
