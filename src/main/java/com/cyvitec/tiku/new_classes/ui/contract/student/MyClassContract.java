/*
 * Pairs a view that shows TeacherClassListEntity items with a presenter whose loadClasses takes no
 * arguments.
 */
package com.cyvitec.tiku.new_classes.ui.contract.student;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;

import java.util.List;

public interface MyClassContract {
    interface View extends BaseQkView {
        void showClasses(List<TeacherClassListEntity> teacherClassListEntities);
    }

    interface Presenter {
        void loadClasses();
    }
}
