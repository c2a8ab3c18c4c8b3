/*
 * Declares the Presenter and View pair for an invite record request, answered by the record or by
 * a failure callback without detail.
 */
package com.cyvitec.tiku.base.ui.contract.studycoin;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.newentity.InviteRecordRes;

public interface StudyCoinInviteContract {
    interface Presenter {
        void getInviteRecord();
        
    }

    interface View extends BaseQkView {
        void onInvite(InviteRecordRes inviteRecordRes);
        void onInviteFail();
    }
}
