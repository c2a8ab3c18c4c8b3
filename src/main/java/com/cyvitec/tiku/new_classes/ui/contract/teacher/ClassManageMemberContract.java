/*
 * Pairs a class member view with a presenter that pages the member list and removes a student by
 * class and student id.
 */
package com.cyvitec.tiku.new_classes.ui.contract.teacher;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassMemberRes;

public interface ClassManageMemberContract {
    interface View extends BaseQkRyView{
        void onGetMemberSuc(String classId, ClassMemberRes classMemberRes);
        void onGetMemberFail();
        void onRemoveMemberSuc();
        void onRemoveMemberFail();
    }

    interface Presenter{
        void postRemoveMember(String classId, String studentId);
        /**
         * loadMore and the string nextPage together select which page is fetched.
         */
        void getMemberList(boolean loadMore, String classId, String nextPage);
    }
}
