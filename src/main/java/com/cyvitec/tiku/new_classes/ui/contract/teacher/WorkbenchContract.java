/*
 * Pairs a workbench view that shows a greeting or a deleted class name with a presenter that loads
 * teacher info, exposes it and checks for deleted classes.
 */
package com.cyvitec.tiku.new_classes.ui.contract.teacher;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherInfo;

public interface WorkbenchContract {
    interface View extends BaseQkView{
        void showGreet(String greet);

        void onHasClassDelete(String className);
    }

    interface Presenter{
        void loadTeacherInfo();

        TeacherInfo getTeacherInfo();

        void checkoutIsClassDel();
    }
}
