/*
 * Pairs a view with nothing beyond BaseLoginView and a presenter with one call that takes a
 * phone-number string.
 */
package com.cyvitec.tiku.base.ui.contract.login;

import com.cyvitec.tiku.core.base.contract.BaseLoginView;

public interface LoginBindContract {
    interface View extends BaseLoginView {
    }

    interface Presenter {
        void sendMyServerToTalCode(String phone);
    }
}
