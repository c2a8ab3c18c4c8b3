/*
 * Pairs a view that gets back a checked invite code with a presenter that takes one to check.
 */
package com.cyvitec.tiku.new_classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

public interface ClassHomeContract {

    interface View extends BaseQkView {

        void checkInviteCodeSuccess(String inviteCode);
    }

    interface Presenter {

        void checkInviteCode(String inviteCode);
    }
}
