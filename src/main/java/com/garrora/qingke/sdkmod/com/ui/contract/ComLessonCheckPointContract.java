/*
 * Pairs a presenter that loads a lesson checkpoint list by a sha256 value with a view that
 * receives the loaded bean, a failure signal, or a study-event update.
 */
package com.garrora.qingke.sdkmod.com.ui.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonInfoBean;

public interface ComLessonCheckPointContract {
    interface Presenter {
        void getLessonCheckPointListInfo(String sha256, boolean isCleanUi);
    }

    interface View extends BaseQkView {
        void getLessonListInfoSuccess(MapLessonInfoBean bean);

        /**
         * Failure carries no argument, so the view cannot tell why loading failed.
         */
        void getLessonListInfoError();

        void updateEventData(EvClassDayStudyComp evClassDayStudy);

    }

}
