/*
 * Pairs a view that shows a chosen grade name, a chosen school name and an edit result with a
 * presenter that submits a teacher's details.
 */
package com.cyvitec.tiku.new_classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

public interface ClassUserInfoFillInContract {

    interface View extends BaseQkView {

        void showSelectGrade(String gradeName);

        void showEditSuccess();

        void showSelectSchool(String name);
    }

    interface Presenter{
        /**
         * Grade and school go in as id strings, while the view shows them by name.
         */
        void editTeacherInfo(String name, String gradeId, String schoolId);
    }

}
