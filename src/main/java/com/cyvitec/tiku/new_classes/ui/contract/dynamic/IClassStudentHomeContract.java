/*
 * Pairs a student class home view with a presenter that fetches classes, checks for new tasks and
 * checks for a deleted class. The view learns list results, whether the student has a class, a
 * deleted class name, and whether a new task exists.
 */
package com.cyvitec.tiku.new_classes.ui.contract.dynamic;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

import java.util.List;

public interface IClassStudentHomeContract {
    interface View extends BaseQkView {
        void onGetClassListSuccess(List<String> classNameList);

        void onGetClassListFail(String message);

        void onStudentNoClass();

        void onHasClassDelete(String className);

        void onStudentHasClass();

        void onGetNewTask(boolean has);
    }

    interface Presenter {
        void getClassList();

        String getClassNameByIndex(int index);

        String getClassIdByIndex(int index);

        void getNewTask();

        void checkOutClassIsDel();
    }
}
