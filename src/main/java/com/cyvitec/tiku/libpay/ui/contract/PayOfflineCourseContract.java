/*
 * Declares a course card flow in two requests: the presenter fetches card details by number and
 * activates with number plus password. The view gets the details or a failure message, an
 * invalid-card message, or the activation result.
 */
package com.cyvitec.tiku.libpay.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardActiveResult;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardInfo;
import com.cyvitec.tiku.lib.newentity.pay.card.data.OfflineDataSource;

import java.util.List;

public interface PayOfflineCourseContract {
    interface View extends BaseQkView {
        void onCourseActiveSuccess(CourseCardActiveResult courseCardActiveResult);
        /**
         * Card info and its list of OfflineDataSource items arrive together in one callback.
         */
        void onGetCourseCardDetailSuccess(CourseCardInfo courseCardVerifyInfo, List<OfflineDataSource> list);
        void onGetCourseCardDetailFailed(String message);
        void onCourseCardInvalid(String message);
    }

    interface Presenter {
        void courseActive(String courseNumber, String password);
        void getCourseCardDetail(String courseNumber);
    }
}
