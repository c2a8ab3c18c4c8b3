/*
 * Pairs a class detail view with a presenter that loads by class id. The view is told of a removal
 * with a message, given header data, or told that loading failed.
 */
package com.cyvitec.tiku.new_classes.ui.contract.dynamic;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassDetailInfoEntity;

public interface IClassDetailContract {
    interface View extends BaseQkView{
        void onClassDelete(String message);
        void setupHeader(ClassDetailInfoEntity classDetailInfoEntity);
        void onLoadDataFail();
    }

    interface Presenter{
        void loadData(String classId);
    }
}
