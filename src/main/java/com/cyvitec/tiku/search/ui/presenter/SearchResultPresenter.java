/*
 * Runs paged keyword searches for the result screen. search starts over at page 1 and has the view
 * replace its content, while searchMore requests the next page and has the view append it. Both
 * fetch 20 items per page for the current user and bind the request to the view's lifecycle.
 * pageNum and mIsLoading are shared by both paths: pageNum advances only for a request and is
 * rolled back when that page fails or comes back as recommendations, and mIsLoading lets the view
 * check isLoading before starting another load.
 */
package com.cyvitec.tiku.search.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.search.SearchResultWrapper;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.search.api.SearchServiceApi;
import com.cyvitec.tiku.search.ui.contract.SearchResultContract;
import com.cyvitec.tiku.search.ui.fragment.SearchResultFragment;

import javax.inject.Inject;

public class SearchResultPresenter extends BaseQkPresenter<SearchResultContract.View, SearchResultFragment>
    implements SearchResultContract.Presenter{

    @Inject
    SearchServiceApi searchServiceApi;

    /**
     * Page number of the latest request, starting at 1; kept in step with the pages actually shown
     * by undoing increments for pages that did not load.
     */
    private int pageNum = 1;

    private boolean mIsLoading;

    @Inject
    public SearchResultPresenter(){}

    @Override
    public void search(String key) {
        getView().showLoading();
        // Resetting here makes a new keyword discard the paging of the previous search.
        pageNum = 1;
        mIsLoading = true;
        searchServiceApi.getSearchResult(UserInfoCache.getInstance().getCurrUid(), key, pageNum, 20)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<SearchResultWrapper>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showError();
                        mIsLoading = false;
                    }

                    @Override
                    protected void onSuccess(Result<SearchResultWrapper> result) {
                        mIsLoading = false;
                        if(result != null && result.res != null){
                            getView().showContent();
                            // Type 2 means the server returned recommended questions instead of
                            // matches, so the view gets them without a total.
                            if(result.res.type == 2){//推荐题
                                getView().showRecommendResult(result.res.list);
                            } else {//正常搜索结果
                                getView().showSearchResult(result.res.list, result.res.total);
                            }
                        } else {
                            getView().showError();
                        }
                    }
                });

    }

    @Override
    public void searchMore(String keyWord) {
        // Incremented before the request: with page 1 showing this asks for page 2, and on failure
        // it drops back to 1 so the next attempt asks for page 2 again.
        pageNum++;
        mIsLoading = true;
        searchServiceApi.getSearchResult(UserInfoCache.getInstance().getCurrUid(), keyWord, pageNum, 20)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<SearchResultWrapper>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().loadMoreError();
                        pageNum--;
                        mIsLoading = false;
                    }

                    @Override
                    protected void onSuccess(Result<SearchResultWrapper> result) {
                        mIsLoading = false;
                        if(result != null && result.res != null){
                            // Only type 1 counts as more results here; any other type while
                            // paging, recommendations included, is shown as a load-more failure
                            // and the page number is rolled back.
                            if(result.res.type == 1){//正常查询结果
                                getView().onLoadMoreResult(result.res.list, result.res.total);
                            } else {//推荐结果
                                getView().loadMoreError();//加载推荐题就相当于是加载更多失败
                                pageNum--;
                            }
                        } else  {
                            getView().loadMoreError();
                            pageNum--;
                        }
                    }
                });
    }

    @Override
    public boolean isLoading() {
        return mIsLoading;
    }
}
