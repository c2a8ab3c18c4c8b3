/*
 * Declares the Presenter and View pair that fetches a WeixinFocusRes by page name for a dialog and
 * binds an account. A successful bind reports credits as a string.
 */
package com.cyvitec.tiku.base.ui.contract.studycoin;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.newentity.WeixinFocusRes;

/**
 * @Description 获取公众号二维码并关注
 */
public interface WeixinFocusContract {
    interface Presenter {
        void getFocusRes(String pageName);
        void bindWeixin(String openId, String nickname, String headimgurl, String unionId, String countryCode, String phone);
    }

    interface View extends BaseQkView {
        void showDialog(WeixinFocusRes weixinFocusRes);
        void onBindWeixinSuc(String credits);
        void onBindWeixinError();
    }
}
