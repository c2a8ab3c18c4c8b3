/*
 * Declares the team invitation view and presenter. The presenter gets the invites for a class and
 * accepts one by invite id. The view has a success and a failure callback for each of the two
 * requests.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.classes.TeamBeInvitedRes;

public interface TeamBeInviteContract {
    interface View extends BaseQkView{

        void OnInviteListSuccess(TeamBeInvitedRes beInvitedRes);

        void OnInviteListFail();

        void OnAcceptSuccess();

        void OnAcceptFail();
    }


    interface Presenter {
        void getInviteList(String classId);

        void acceptInvite(String inviteId);
    }
}
