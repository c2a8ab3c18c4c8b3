/*
 * Pairs a refreshable presenter fetch of finder info with two view callbacks: one for success,
 * carrying a FinderRes, and one for error, carrying nothing.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.finder.FinderRes;

public interface FinderContract {
    interface View extends BaseQkRyView {
        /**
         * 加载发现精品课数据
         * @param res
         */
        void onFinderInfo(FinderRes res);
        void onFinderError();
    }

    interface Presenter {
        /**
         * 获取发现精品课信息
         * @param isRefresh
         */
        void getFinderInfo(boolean isRefresh);
    }
}
