/*
 * Pairs a view that receives a TasksDataDetailsRes with a presenter that requests it by task id.
 */
package com.cyvitec.tiku.new_classes.ui.contract.teacher;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.classes.TasksDataDetailsRes;

public interface TeacherTaskDataDetailsContract {
    interface View extends BaseQkRyView {
        void onTaskDataDetails(TasksDataDetailsRes tasksDataDetailsRes);
    }

    interface Presenter {
        void getTeacherTaskDataDetails(String taskId);
    }
}
