/*
 * Declares the study plan detail view and presenter. The presenter covers plan detail, weekly
 * data, plan checks, cancelling, reminders, gifts and awards. Besides response callbacks, the view
 * has updateWeek, clearData and onChangeParams, none of which carries a response object.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.classes.CheckStudyPlanRes;
import com.cyvitec.tiku.lib.entity.classes.GetGiftRes;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetailDayTask;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetailWeek;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetialRes;

import java.util.List;

public interface ClassesStudyPlanContract {
    interface View extends BaseQkView {

        void onClassesPlanDetail(ClassesPlanDetialRes planDetialRes);

        void onCheckStudyPlanInfo(CheckStudyPlanRes checkStudyPlanRes);

        void OnSendRemindSuccess(int remind_id);

        void OnSendRemindFail();

        void onGetGiftSucc(GetGiftRes getGiftRes);

        /**
         * Receives a list of ClassesPlanDetailWeek, while updateWeek below takes a single int
         * week.
         */
        void onPlanWeek(List<ClassesPlanDetailWeek> week);

        void updateWeek(int week);

        void onGetAwards(ClassesPlanDetailDayTask task);

        /**
         * Takes no arguments, so an implementation learns only that the callback fired.
         */
        void onCancelPlan();

        void clearData();

        void onChangeParams(String cid, String classId, String gid);

    }


    interface Presenter {
        void getClassesPlanDetail(String classId);

        /**
         * Unlike the other requests in this presenter, it is keyed by gid and trainingId rather
         * than by classId.
         */
        void getClassesPlanDetailWeek(String gid, String trainingId);

        void checkStudyPlanInfo(String classId);

        void cancelPlan(String classId);

        void sendRemind(String cid, String userId, String classId, int type);

        void getGift(String cid, String classId, String gid);

        /**
         * Takes a ClassesPlanDetailDayTask, the same type that onGetAwards receives, along with
         * cid, userId and gid.
         */
        void getAwards(String cid, String userId, String gid, ClassesPlanDetailDayTask task);

    }
}
