/*
 * Pairs a task creation view with a presenter that checks an input string and fetches the
 * teacher's class list.
 */
package com.cyvitec.tiku.new_classes.ui.contract.teacher;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;

import java.util.List;

public interface ClassTeacherCreateTaskContract {
    interface View extends BaseQkView{
        /**
         * Carries no value, so the view gets only a signal that the check finished.
         */
        void onCheckResult();
        void onGetListSucc(List<TeacherClassListEntity> entries);
        void onGetListFail();
    }

    interface Presenter{
        void checkInput(String className);
        void getTeacherClassList();
    }
}
