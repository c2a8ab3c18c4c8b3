/*
 * Pairs a teacher task list view with a presenter that fetches the teacher's classes, pages tasks
 * by class and sends a click event. First and later pages reach the view through separate
 * callbacks. A deleted task is reported by its id.
 */
package com.cyvitec.tiku.new_classes.ui.contract.teacher;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.classes.TeacherTasksListRes;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;

import java.util.List;

public interface ClassPublishStudyTaskListContract {
    interface View extends BaseQkRyView{
        void onTasksListChanged(List<TeacherTasksListRes.TeacherTasksEntry> entries);

        void onAllTasksClassListDataChanged(List<TeacherClassListEntity> classList);

        void onTasksListChangedMore(List<TeacherTasksListRes.TeacherTasksEntry> entries);

        void onTasksListDelete(String id);
    }

    interface Presenter{
        void postTeacherClassList();
        void getTeacherTasksList(boolean loadMore,String classId);
        /**
         * Takes no class id, so it pages within the class that getTeacherTasksList was last given.
         */
        void getTeacherTasksListLoadMore(boolean loadMore);
        void sensorClickPublishTaskItem();
    }
}
