/*
 * Declares a ranking view, which extends BaseQkRyView, and a presenter with two rank requests and
 * a remind request. The view gets rank data, remind success with an int id, remind failure, an
 * empty state and changed ids.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.classes.ClassesRankingRes;

public interface ClassesRankAchievementContract  {

    interface View extends BaseQkRyView {
        void rankInfo(ClassesRankingRes classesRankingRes);

        void OnSendRemindSuccess(int remind_id);

        void OnSendRemindFail();

        void showEmpty();

        void onChangeParams(String cid, String classId, String gid);

    }

    interface Presenter {
        /**
         * isRefresh is a flag passed alongside cid and classId; the contract leaves its effect to
         * implementers.
         */
        void getClassesRank(boolean isRefresh, String cid, String classId);

        void getTrainingRank(String classId);

        void sendRemind(String cid, String userId, String classId, int type);


    }
}
