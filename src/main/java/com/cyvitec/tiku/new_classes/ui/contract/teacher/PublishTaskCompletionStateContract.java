/*
 * Pairs a task completion view with a presenter that pages completion by class id and a next
 * string, sends reminders by task id and logs a reminder event.
 */
package com.cyvitec.tiku.new_classes.ui.contract.teacher;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;

public interface PublishTaskCompletionStateContract {
    interface View extends BaseQkRyView{
        void onRemindTimesUpdate();
    }


    interface Presenter{
        void sensorTeacherRemindStudentTasks();
        void getTeacherTasksCompletionList(String classId,String next);
        void postTeacherRemindStudentTasks(String taskId);
    }

}
