/*
 * Pairs a presenter that requests achievements by gid and one achievement's detail by tid with a
 * view that receives an AchievementEntity or an AchieveTotalRes.
 */
package com.cyvitec.tiku.game.ui.contract.achieve;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.AchievementEntity;
import com.cyvitec.tiku.lib.entity.achieve.AchieveTotalRes;

public interface AchieveTotalContract {
    interface View extends BaseQkView {
        void onAchieveSuccess(AchievementEntity response);

        void onAchieve(AchieveTotalRes data);
    }
    interface Presenter {

        void getAchieve(String gid);

        void getAchiveDetail(String tid);
    }
}
