/*
 * Pairs the presenter calls getSplashImg and readSecret with two view callbacks. The success
 * callback carries a load status, Splash, image path, LoginTip and an int show time; the error
 * callback carries nothing.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.LoginTip;
import com.cyvitec.tiku.lib.entity.Splash;

public interface SplashContract {
    interface View extends BaseQkView
    {
        public void splashSucces(int loadStatus, Splash res, String imgPath, LoginTip loginTip, int imgShowTime);
        public void splashError();
    }

    interface Presenter
    {
        /**
         * 请求splash广告图
         */
        public void getSplashImg();
        void readSecret();
    }
}
