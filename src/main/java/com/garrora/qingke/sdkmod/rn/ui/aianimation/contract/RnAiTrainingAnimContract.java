/*
 * Presenter requests info for a competition id; the view's only callback takes an
 * AiCompetitionEntity.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCompetitionEntity;

public class RnAiTrainingAnimContract {
    public interface Presenter {

        void getCompetitionInfo(String competitionId);
    }

    public interface View extends BaseQkView {
        void onGetNodeInfoSuccess(AiCompetitionEntity data);

    }
}
