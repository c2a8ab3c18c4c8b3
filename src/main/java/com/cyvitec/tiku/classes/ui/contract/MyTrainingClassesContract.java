/*
 * Pairs a view receiving a TrainingClassInfoResV2 with a presenter whose single method takes a
 * class id.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingClassInfoResV2;

public interface MyTrainingClassesContract {
    interface View extends BaseQkView {
        void onTrainingInfo(TrainingClassInfoResV2 infoRes);
    }

    interface Presenter {
        void getTrainingInfo(String classId);
    }
}
