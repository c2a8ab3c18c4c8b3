/*
 * Links the pre-punch screen to its presenter. The presenter requests the award list and the punch
 * permission for a clock id, and posts an open-click sensor event. The view receives the awards, a
 * granted result, or a denial that carries a PunchState.
 */
package com.cyvitec.tiku.question.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchAwards;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchState;

public interface SkuPunchPreContract {
    interface View extends BaseQkView {
        void onCreateAwardsGiftList(PunchAwards punchAwards);

        void onRespondPunchPermission();

        void onRespondPunchNoPermission(PunchState punchState);
    }

    interface Presenter {

        void requestAwardsGiftList(String clockId);

        void requestCoursePunchPermission(String clockId);

        void postSensorOpenClick();
    }
}
