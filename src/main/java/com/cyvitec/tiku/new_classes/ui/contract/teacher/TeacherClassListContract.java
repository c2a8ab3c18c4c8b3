/*
 * Pairs a teacher class list view with a presenter that fetches the list.
 */
package com.cyvitec.tiku.new_classes.ui.contract.teacher;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListRes;

public interface TeacherClassListContract {
    interface View extends BaseQkView{
        void onGetListSucc(TeacherClassListRes teacherClassListRes);
        void onGetListFail();
        void refreshComplete();
        void showEmptyView();
        void onClassDelete(String message);
    }

    interface Presenter{
        void getTeacherClassList();

        /**
         * The presenter is given a list size to judge emptiness, and the view has showEmptyView
         * for that case.
         */
        void notifyClassListDataEmpty(int size);
    }
}
