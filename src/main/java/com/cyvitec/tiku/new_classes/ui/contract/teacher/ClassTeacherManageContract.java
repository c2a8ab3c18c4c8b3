/*
 * Pairs a class management view that gets class detail info, a failure or a deletion update with a
 * presenter that loads info by class id.
 */
package com.cyvitec.tiku.new_classes.ui.contract.teacher;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassDetailInfoEntity;

public interface ClassTeacherManageContract {
    interface View extends BaseQkView{

        void onGetInfoSucc(ClassDetailInfoEntity infoEntity);

        void delClassSuccessChangeUI();

        void onGetInfoFail();
    }

    interface Presenter{
        void getClassInfo(String classId);
    }
}
