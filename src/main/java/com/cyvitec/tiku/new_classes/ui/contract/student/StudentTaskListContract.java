/*
 * Pairs a task list view that receives a StudentStudyTasksRes with a presenter that requests a
 * page by number and class id and sends a click event.
 */
package com.cyvitec.tiku.new_classes.ui.contract.student;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.newclasses.student.StudentStudyTasksRes;

public interface StudentTaskListContract {

    interface View extends BaseQkRyView {

        void onStudentTaskDataChanged(StudentStudyTasksRes studentStudyTasksRes);
    }

    interface Presenter {

        void getStudentStudyTaskListList(int pageNum, String classId);

        void sensorClickStudentTask();
    }
}
