/*
 * Pairs a view that gets the grade and class list response, class names and the selected class
 * name with a presenter that requests them.
 */
package com.cyvitec.tiku.new_classes.ui.contract.student;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListRes;

import java.util.ArrayList;

public interface StudentStudyTasksContract {

    interface View extends BaseQkRyView {

        void onLoadGradeAndClassList(TeacherClassListRes teacherClassListRes, ArrayList<String> classNames, String selectClassName);

    }

    interface Presenter {

        void getGradeAndClassList(boolean showLoading);
    }
}
