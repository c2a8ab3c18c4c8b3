/*
 * Declares the training day view and presenter. The presenter loads a plan by gid and classId and
 * clocks in by classId. The view gets the plan, the clock-in result and progress reward data.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.classes.ClassesPlanProgress;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingCardRes;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingClassPlanResV2;

public interface TrainingDayContract {
    interface View extends BaseQkView {
        void onClassesPlan(TrainingClassPlanResV2 planRes);

        void onCardResult(TrainingCardRes cardRes);

        /**
         * Takes lastOpenGift as a String together with a ClassesPlanProgress, so both arrive in a
         * single callback.
         */
        void onLoadProgressReward(String lastOpenGift, ClassesPlanProgress progress);
    }

    interface Presenter {
        void getTrainingPlan(String gid, String classId);

        void clockCard(String classId);
    }
}
