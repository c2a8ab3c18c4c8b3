/*
 * Result screen contract: the presenter runs a first search or a paged follow-up and reports
 * whether a load is running. The view receives recommended results, first-page and more results
 * with a total size, and error, content and loading states.
 */
package com.cyvitec.tiku.search.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.search.SearchClassResult;

import java.util.List;

public interface SearchResultContract {

    interface Presenter {
        boolean isLoading();
        void search(String query);
        void searchMore(String query);
    }

    interface View extends BaseQkRyView {
        void showRecommendResult(List<SearchClassResult> result);
        /**
         * resultSize is passed apart from the list, since a page may hold fewer items than the
         * total.
         */
        void showSearchResult(List<SearchClassResult> result, int resultSize);
        void onLoadMoreResult(List<SearchClassResult> result, int resultSize);
        void loadMoreError();
        void showError();
        void showContent();
        void showLoading();
    }
}
