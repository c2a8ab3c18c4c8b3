/*
 * Adds one method to BaseLoginView that returns an Android Context; the presenter side declares
 * nothing.
 */
package com.cyvitec.tiku.base.ui.contract.login;

import android.content.Context;

import com.cyvitec.tiku.core.base.contract.BaseLoginView;

public interface InputPhoneCodeContract {
    interface View extends BaseLoginView {
        /**
         * 获取上一个页面的标记
         */
        Context getAttachContext();
    }

    interface Presenter {

    }
}
