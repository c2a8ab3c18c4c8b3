/*
 * Declares the Presenter and View pair for unbinding. A code is sent to a phone, then the phone
 * and code are submitted together.
 */
package com.cyvitec.tiku.base.ui.contract.person;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

public interface WechatUnbindingContract {
    interface Presenter {
        void sendCode(String countryCode,String phone);
        void unbindWechat(String phone,String code);
    }

    interface View extends BaseQkView {
        void phoneSendSuc();
        void onUnbindSuc();
    }
}
