/*
 * Declares a view and presenter pair in which the view adds nothing to BaseLoginView.
 */
package com.cyvitec.tiku.base.ui.contract.login;

import com.cyvitec.tiku.core.base.contract.BaseLoginView;

public interface ComnPhonePwdLoginContract {
    interface View extends BaseLoginView {
    }

    interface Presenter {

    }
}
