/*
 * Adds a close-page callback to BaseLoginView; the presenter declares no methods.
 */
package com.cyvitec.tiku.base.ui.contract.login;

import com.cyvitec.tiku.core.base.contract.BaseLoginView;

public interface LoginContract {
    interface View extends BaseLoginView {
        /**
         * 关闭登录
         */
        void closePage();
    }

    interface Presenter {

    }
}
