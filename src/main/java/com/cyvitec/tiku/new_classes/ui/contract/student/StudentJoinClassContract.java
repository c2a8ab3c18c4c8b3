/*
 * Pairs a join view with a presenter taking one string that may be an invite code or a class
 * number. Success is reported by phone number with the code, or by class number with no value.
 */
package com.cyvitec.tiku.new_classes.ui.contract.student;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

public interface StudentJoinClassContract {

    interface View extends BaseQkView {

        void joinSuccessFromPhoneNo(String inviteCode);

        void joinSuccessFromClassNo();
    }

    interface Presenter {

        void checkShowSelectClass(String inviteCodeOrClassNo);

        void joinClass(String inviteCode);

    }
}
