/*
 * Pairs a presenter that renames a class by id with a view told when the edit succeeds.
 */
package com.cyvitec.tiku.new_classes.ui.contract.teacher;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

public interface ClassChangeClassNameContract {
    interface View extends BaseQkView{
        void onEditNameSuncc();
    }

    interface Presenter{
        void editClassName(String classId, String className);
    }
}
