/*
 * Pairs a student task detail view with a presenter that loads a task, toggles a like, confirms
 * completion and sends tracking events. One response type, StudentStudyTaskDetailsRes, feeds both
 * the header and the details callbacks. Confirming completion yields a TaskCompleteNotifyRes.
 */
package com.cyvitec.tiku.new_classes.ui.contract.student;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.newclasses.student.StudentStudyTaskDetailsRes;
import com.cyvitec.tiku.lib.entity.newclasses.student.TaskCompleteNotifyRes;

public interface StudentStudyTaskDetailsContract {

    interface View extends BaseQkRyView {

        void onTasksListHeaderChanged(StudentStudyTaskDetailsRes studentStudyTaskDetailsRes);

        void onTasksDetailsChanged(StudentStudyTaskDetailsRes studentStudyTaskDetailsRes);

        void onTaskDeleted();

        void onPraiseEnd();

        void onConfirmTaskFinish(TaskCompleteNotifyRes taskCompleteNotifyRes);
    }

    interface Presenter {

        void getStudentTaskDetails(boolean showLoading, String taskId, String classId);

        /**
         * The caller passes the current like status, so the presenter gets the prior state from
         * outside.
         */
        void likeDynamic(boolean currentLikeStatus, String taskId, String classId);

        void postConfirmTaskFinish(boolean showLoading, String taskId);

        /**
         * These four sensor methods take no arguments, so any data they send must come from
         * elsewhere.
         */
        void sensorTaskPageLikeClick();

        void sensorStudentCourseCardClick();

        void sensorStudentTaskAllComplete();

        void sensorStudentTaskCompletePopup();
    }
}
