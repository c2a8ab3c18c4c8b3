/*
 * Declares paged loading of a column's video list. The presenter takes a refresh flag, an optional
 * column id, a class id and a page number. The view callback gets back a page number together with
 * a Page of FinderVideoList results.
 */
package com.cyvitec.tiku.base.ui.contract.finder;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoList;

public interface FinderColumnListContract {
    interface View extends BaseQkRyView {
        void onColumnVideoList(int pageNum, Page<FinderVideoList> page);
    }

    interface Presenter {
        /**
         * 获取发现精品课视频列表
         * @param isRefresh 是否下拉刷新
         * @param columnId 专栏id， 没有填空
         * @param classId 班级id
         */
        void getColumnVideoList(boolean isRefresh, String columnId, String classId, int pageNum);
    }
}
