/*
 * Declares the clock-in result view and presenter, named IView and IPresenter where every other
 * contract uses View and Presenter. The presenter requests a report with a cache flag and posts a
 * clock-in. The view gets the report, the clock-in result and three detail updates.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingCampReportRes;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingCardRes;

public interface TrainingCampClockResultContract {
    interface IView extends BaseQkView {

        void onCreateTrainingCampClockReport(TrainingCampReportRes campReportRes);

        void onPunchTheCardResult(TrainingCardRes trainingCardRes);

        /**
         * Each of the three update callbacks takes a CharSequence, which admits styled text, plus
         * one plain String value.
         */
        void onUpdateClockClassRankingDetails(CharSequence clockClassRankingDetails, String rank);

        void onUpdateClockDaysDetails(CharSequence clockDaysDetails, String lastUserName);

        void onUpdateClockKnowledgePointsDetails(CharSequence clockKnowledgePointsDetails, String point);
    }

    interface IPresenter {

        void getTrainingCampReport(boolean isCache, String classId);

        void postPunchTheClock(String classId);
    }
}
