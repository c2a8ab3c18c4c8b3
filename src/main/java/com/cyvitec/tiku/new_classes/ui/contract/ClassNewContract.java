/*
 * Pairs a view that receives a created ClassInfo with a presenter that creates a class from a name
 * string.
 */
package com.cyvitec.tiku.new_classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassInfo;

public interface ClassNewContract {
    interface View extends BaseQkView{
        void showCreateSuccess(ClassInfo classInfo);
    }

    interface Presenter{
        void createClass(String className);

        /**
         * Exposes the presenter's own ClassInfo for the created class, the same type the view gets
         * in showCreateSuccess.
         */
        ClassInfo getCreatedClassInfo();
    }
}
