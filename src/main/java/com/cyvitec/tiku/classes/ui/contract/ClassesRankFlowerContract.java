/*
 * Declares the same view callbacks and presenter methods as ClassesRankAchievementContract, with
 * identical signatures, under separate interface types. The view likewise extends BaseQkRyView and
 * gets rank data, remind results, an empty state and changed ids.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.classes.ClassesRankingRes;

public interface ClassesRankFlowerContract {

    interface View extends BaseQkRyView {

        void rankInfo(ClassesRankingRes classesRankingRes);

        void OnSendRemindSuccess(int remind_id);

        void OnSendRemindFail();

        void showEmpty();

        void onChangeParams(String cid, String classId, String gid);

    }

    interface Presenter {

        void getClassesRank(boolean isRefresh, String cid, String classId);

        void getTrainingRank(String classId);

        void sendRemind(String cid, String userId, String classId, int type);

    }
}
