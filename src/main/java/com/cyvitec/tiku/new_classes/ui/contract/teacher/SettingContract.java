/*
 * Pairs a teacher settings view with a presenter. The view shows subject, grade and school names
 * and a subject picker, and the presenter tracks whether settings changed.
 */
package com.cyvitec.tiku.new_classes.ui.contract.teacher;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherInfo;

import java.util.List;

public interface SettingContract {

    interface View extends BaseQkView {

        void showSubjectName(String subjectName);

        void showGradeName(String gradeName);

        void showSchoolName(String schoolName);

        void showSelectSubjectDialog(List<String> subjectOptions, String selectSubject);
    }

    interface Presenter {

        /**
         * infoModified marks a change and isInfoModified reads it back, so the two share presenter
         * state.
         */
        void infoModified();

        void updateSubject(String subject, String longAsString);

        void updateGrade(String grade, String longAsString);

        boolean isInfoModified();

        void checkUserInfo(TeacherInfo userInfo);

        void checkSubject();

        /**
         * Picks a subject by its position, matching the options list handed to
         * showSelectSubjectDialog.
         */
        void selectSubjectByPosition(int position);
    }
}
