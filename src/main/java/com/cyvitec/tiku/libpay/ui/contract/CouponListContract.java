/*
 * Pairs the coupon list view callbacks with presenter requests that load ordinary or new coupons
 * page by page from a start offset and claim one coupon by its id.
 */
package com.cyvitec.tiku.libpay.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.newentity.CouponEntity;

import java.util.List;

public interface CouponListContract {
    interface View extends BaseQkRyView {
        /**
         * In CouponListFragment, a start of 0 replaces the shown list and any other start appends
         * the items after it.
         */
        void couponList(int start,List<CouponEntity> list);
        void fetchCouponSucess(String couponId);
        void refreshCoupon();
        void refreshLastUpdateTime(long lastUpdateTime);
    }

    interface Presenter {
        void getCouponList(boolean look, int start);
        void getNewCouponList(boolean look, int start);
        void fetchCoupon(String couponId);
    }
}
