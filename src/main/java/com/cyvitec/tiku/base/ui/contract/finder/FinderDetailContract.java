/*
 * Pairs a presenter request for one column's info, keyed by column id, with the view callback
 * receiving it as a FinderVideoColumnRes; each side declares just one method.
 */
package com.cyvitec.tiku.base.ui.contract.finder;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoColumnRes;

public interface FinderDetailContract {
    interface View extends BaseQkView {
        /**
         * 发现精品课专栏信息
         * @param columnInfo
         */
        void onVideoColumnInfo(FinderVideoColumnRes columnInfo);

    }

    interface Presenter {
        /**
         * 获取发现精品课专栏信息
         * @param columnId
         */
        void getVideoColumnInfo(String columnId);
    }
}
