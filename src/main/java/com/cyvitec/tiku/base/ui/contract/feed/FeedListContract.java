/*
 * Pairs a presenter request for one user's feedback list with the view callback that receives the
 * result as a list of MyFeed items.
 */
package com.cyvitec.tiku.base.ui.contract.feed;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.MyFeed;

import java.util.List;

public interface FeedListContract
{
    /**
     * Both arguments are strings, including the page index, so callers convert page numbers before
     * calling.
     */
    interface Presenter
    {
        /**
         * 获取我的反馈列表
         */
        void getMyFeed(String userId, String pageIndex);
    }

    interface View extends BaseQkRyView
    {
        /**
         * 获取我的反馈列表成功
         */
        void onGetMyFeed(List<MyFeed> myFeedList);
    }

}
