/*
 * Pairs a view that receives a ClassTeacherCoursePowerRes or a failure with a presenter that
 * requests it by a subId string.
 */
package com.cyvitec.tiku.new_classes.ui.contract.teacher;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherCoursePowerRes;

public interface ClassTaskAllCourseContract {

    interface View extends BaseQkView{
        void onTeacherPowerListSuc(ClassTeacherCoursePowerRes res);
        void onTeacherPowerListFail();
    }

    interface Presenter{
        void getTeacherPowerList(String subId);
    }
}
