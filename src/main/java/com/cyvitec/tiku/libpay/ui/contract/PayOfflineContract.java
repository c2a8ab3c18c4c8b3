/*
 * Declares activating a course card from its number and password, with the view receiving the
 * activation result object.
 */
package com.cyvitec.tiku.libpay.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardActiveResult;

/**
 * 兑换码
 */

public interface PayOfflineContract {
    interface View extends BaseQkRyView{
        void courseActiveSuccess(CourseCardActiveResult courseCardActiveResult);
    }

    interface Presenter {
        void courseActive(String courseNumber,String password);
    }
}
