/*
 * Pairs a presenter that unlocks a pack with a view that receives a PowerUnlock result or a
 * failure signal.
 */
package com.garrora.qingke.sdkmod.com.ui.contract.unlock;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.com.ui.entity.target.PowerUnlock;

public interface LearnCoinUnlockContract {

    interface Presenter {
        /**
         * Reuses the PowerUnlock result type that ComStudyTargetContract also uses.
         */
        void powernlock(String packId);
    }

    interface View  extends BaseQkView {

        void onPowerUnlockSuccess(PowerUnlock data);

        void onPowerUnlockFail();
    }
}
