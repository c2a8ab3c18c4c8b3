/*
 * Defines the contract between the daily-tasks screen and its presenter. Each of the presenter's
 * three request methods takes a firstShow flag, and the results come back through three view
 * callbacks: one for the task list, one for a task reward and one for an activity-level reward.
 */
package com.cyvitec.tiku.classes.ui.contract.dailytasks;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyTasksActivityReceiveResult;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyTasksReceiveResult;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyTasksRes;

public interface IDailyTasksContract {
    interface IDailyTasksView extends BaseQkRyView {
        void onTasksCreated(DailyTasksRes res);

        void onReceiveTaskRewardCreate(DailyTasksReceiveResult res);

        void onReceiveTaskActivityLevelRewardResult(DailyTasksActivityReceiveResult result);
    }

    interface Presenter {
        void receiveTaskRewardAction(boolean firstShow, String id);

        void requestTasksAndActivityLevel(boolean firstShow);

        void receiveTaskActivityLevelRewardAction(boolean firstShow, String level);
    }
}
