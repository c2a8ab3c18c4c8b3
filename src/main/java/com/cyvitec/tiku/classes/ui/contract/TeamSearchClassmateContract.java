/*
 * Declares the classmate search view and presenter. The presenter searches by cid and classId and
 * sends invites. The view gets the search result, an int send status, or a failure. Its send
 * methods share signatures with TeamInviteClassmateContract.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.classes.TeamClassesSearchUserRes;

public interface TeamSearchClassmateContract {

    interface View extends BaseQkView {
        void OnSearchClassmatetSuccess(TeamClassesSearchUserRes searchUserRes);

        void OnSearchClassmateFail();

        void OnSendFail();

        void OnSendSuccess(int status);

    }


    interface Presenter {
        void searchClassmateList(String cid, String classId);

        void sendInvite(String cid, String userId, int type);

    }
}
