/*
 * Pairs a paged praise list view with a presenter. The first request carries task and class ids,
 * and a later request carries neither.
 */
package com.cyvitec.tiku.new_classes.ui.contract.student;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.newclasses.student.StudentPraiseItemEntry;

import java.util.List;

public interface StudentPraiseListContract {

    interface View extends BaseQkRyView {

        void onStudentPraiseListDataChanged(List<StudentPraiseItemEntry> praiseItemEntries);

        void onStudentPraiseListMoreData(List<StudentPraiseItemEntry> praiseItemEntries);
    }

    interface Presenter {

        void getStudentStudyTaskList(boolean showLoading, String taskId, String classId);

        /**
         * Takes no ids, so it needs the earlier getStudentStudyTaskList call to have set them.
         */
        void getStudentStudyTaskMoreList(boolean showLoading);
    }
}
