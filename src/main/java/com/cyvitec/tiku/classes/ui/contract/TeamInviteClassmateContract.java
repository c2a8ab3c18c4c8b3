/*
 * Declares the classmate invite view, a BaseQkRyView, and a presenter that lists classmates and
 * sends invites. List and send outcomes each come through separate success and failure callbacks.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.classes.TeamClassesAllUserRes;

public interface TeamInviteClassmateContract  {
    interface View extends BaseQkRyView{
        void OnGetListSuccess(TeamClassesAllUserRes allUserRes, int next);

        void OnGetListFail();

        void OnSendFail();
        
        void OnSendSuccess(int status);

    }


    interface Presenter {
        /**
         * next is an int, the same type that OnGetListSuccess receives alongside the result.
         */
        void getAllClassMatesList(String classId, int next);

        void sendInvite(String cid, String userId, int type);

    }
}
