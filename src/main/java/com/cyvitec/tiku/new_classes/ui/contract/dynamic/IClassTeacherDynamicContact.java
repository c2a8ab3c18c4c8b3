/*
 * Pairs a view that receives class names or a failure message with a presenter that fetches the
 * class list and maps an index to a name or id.
 */
package com.cyvitec.tiku.new_classes.ui.contract.dynamic;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

import java.util.List;

public interface IClassTeacherDynamicContact {
    interface View extends BaseQkView{
        void onGetClassListSuccess(List<String> classNameList);
        void onGetClassListFail(String message);
    }
    interface Presenter{
        void getClassList();
        String getClassNameByIndex(int index);
        String getClassIdByIndex(int index);
    }
}
