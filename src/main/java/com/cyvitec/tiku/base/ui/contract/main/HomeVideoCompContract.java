/*
 * Pairs a presenter fetch keyed by user id and book id with the single view callback receiving a
 * HomeVideoCompRes.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.home.home.HomeVideoCompRes;

public interface HomeVideoCompContract {
    interface View extends BaseQkView {
        /**
         * 首页视频补录信息
         */
        void onHomeVideoCompInfo(HomeVideoCompRes res);
    }

    interface Presenter {
        /**
         * 获取首页视频补录信息
         * @param userId
         * @param bookId
         */
        void getHomeVideoCompInfo(String userId, String bookId);

    }
}
