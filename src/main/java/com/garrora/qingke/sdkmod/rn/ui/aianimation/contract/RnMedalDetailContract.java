/*
 * Presenter fetches one medal by id; the view receives it as an AiMedalEntity.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalEntity;

public interface RnMedalDetailContract {
    interface Presenter {
        void getMedalInfo(String medalId);
    }

    interface View extends BaseQkView {
        void onMedalInfoSuccess(AiMedalEntity data);
    }
}
