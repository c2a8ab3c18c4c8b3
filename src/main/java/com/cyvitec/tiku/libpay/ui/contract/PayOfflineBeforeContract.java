/*
 * Declares a course card check step: the presenter verifies a card number, and the view receives a
 * valid card's info, an invalid-card message, an activation result or a request to close the page.
 */
package com.cyvitec.tiku.libpay.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardActiveResult;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardVerifyInfo;

public interface PayOfflineBeforeContract {

    interface View extends BaseQkView{
        void courseActiveSuccess(CourseCardActiveResult courseCardActiveResult);
        void courseCardGood(CourseCardVerifyInfo courseCardVerifyInfo);
        void courseCardInvalid(String message);
        void closeCurPage();

    }

    interface Presenter {
        void courseNumberVerify(String courseNumber);
    }

}
