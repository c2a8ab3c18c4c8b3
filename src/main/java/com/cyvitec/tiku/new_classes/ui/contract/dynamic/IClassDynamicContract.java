/*
 * Pairs a class dynamics view with a presenter that fetches the class list and loads one class's
 * header data.
 */
package com.cyvitec.tiku.new_classes.ui.contract.dynamic;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassDetailInfoEntity;

import java.util.List;

public interface IClassDynamicContract {
    interface View extends BaseQkView{
        void onGetClassListSuccess(List<String> classNameList);
        void onGetClassListFail(String message);
        void setupHeader(ClassDetailInfoEntity entity);
        void onLoadDataFail();
    }

    interface Presenter{
        void getClassList();
        void loadData(String classId);
        /**
         * Both lookups take an int index, and the view's list holds names only, so ids are reached
         * through the presenter.
         */
        String getClassNameByIndex(int index);
        String getClassIdByIndex(int index);
    }
}
