/*
 * Pairs a teacher task detail view with a presenter, plus a small interface that hands over a task
 * id. The view takes header info, a task list built from basic info together with a details
 * response, a delete result and a header failure. It extends BaseQkRyView, not BaseQkView.
 */
package com.cyvitec.tiku.new_classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.classes.TeacherPublishTasksDetailsRes;
import com.cyvitec.tiku.lib.entity.classes.TeacherTaskBasicInfo;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.DelClassesRes;

public interface TeacherTaskDetailsContract {

    interface View extends BaseQkRyView {

        void onTasksListDataChanged(TeacherTaskBasicInfo basicInfo, TeacherPublishTasksDetailsRes detailsRes);

        void onTaskDeleted(DelClassesRes delClassesRes);

        void onHeaderDataChange(TeacherTaskBasicInfo teacherTaskBasicInfo);

        void onHeaderDataFail();
    }

    interface Presenter {

        /**
         * Basic info is requested by class id, while getTeacherTasksDetails below asks by task id.
         */
        void getTeacherTasksBasicInfo(boolean showLoading, String classId);

        void getTeacherTasksDetails(final String taskId);
    }

    /**
     * Lets another object supply the task id when asked, instead of having it passed in each call.
     */
    interface GetTaskDetailsParams {
        String obtainTasksId();
    }
}
