/*
 * Declares empty view and presenter interfaces that add no methods of their own.
 */
package com.cyvitec.tiku.new_classes.ui.contract.teacher;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherInfo;

/**
 * Pairs a presenter that saves a new name for a given TeacherInfo with a view told the saved name.
 */
public interface ModifyTeacherNameContract {
    interface View extends BaseQkView{
        void saveSuccess(String name);
    }

    interface Presenter{
        void save(TeacherInfo teacherInfo, String name);
    }
}
