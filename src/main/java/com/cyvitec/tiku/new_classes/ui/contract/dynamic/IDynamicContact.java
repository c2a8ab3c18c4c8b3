/*
 * Pairs a paged dynamics list view with a presenter that refreshes or loads more by class id and
 * page index.
 */
package com.cyvitec.tiku.new_classes.ui.contract.dynamic;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.newclasses.dynamic.DynamicBase;

import java.util.List;

public interface IDynamicContact {
    interface View extends BaseQkView{
        void onDataLoaded(List<DynamicBase> list);
        void noMore();
        void loadMoreFinish();
        void loadMoreError();
        /**
         * The boolean tells the view whether more pages may be requested after the refresh.
         */
        void onRefreshFinish(boolean canLoadMore);
        /**
         * Empty, loading, content and error are separate view states.
         */
        void showEmptyView();
        void showLoading();
        void showContent();
        void showErrorView();
    }

    interface Presenter{
        void refreshData(String classId, int pageIndex);
        void loadMore(String classId, int pageIndex);
    }
}
