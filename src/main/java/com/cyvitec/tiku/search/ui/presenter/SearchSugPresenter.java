/*
 * Loads the suggestions shown before a search: history read from the local database and hot words
 * fetched from the server. loadHisAndHotSug starts both independently, so either list may reach
 * the view first. History is read on the IO scheduler and delivered on the main thread; hot words
 * come through the API bound to the view's lifecycle and are sorted by their sort field before
 * display.
 */
package com.cyvitec.tiku.search.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.dao.SearchHisDao;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.search.SearchHotWord;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.search.api.SearchServiceApi;
import com.cyvitec.tiku.search.ui.contract.SearchSugContract;
import com.cyvitec.tiku.search.ui.fragment.SearchSugFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SearchSugPresenter extends BaseQkPresenter<SearchSugContract.View, SearchSugFragment>
    implements SearchSugContract.Presenter {

    @Inject
    SearchServiceApi searchServiceApi;

    @Inject
    public SearchSugPresenter(){}

    @Override
    public void loadHisAndHotSug() {
        loadHisWords();
        loadHotWords();
    }

    @Override
    public void loadHisWords() {
        Schedulers.io().scheduleDirect(() -> {
            // At most 50 stored queries are requested, in whatever order the DAO returns them.
            List<String> querys = DbClient.getDao(SearchHisDao.class).getAllQuery(50);
            // The list is handed back to the main thread because the view is touched here, and the
            // null check covers a view that went away while the database was read.
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                if(getView() != null) {
                    getView().showHisWords(querys);
                }
            });
        });
    }

    @Override
    public void loadHotWords() {
        searchServiceApi.getSearchHotWord()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<List<SearchHotWord>>>() {
                    @Override
                    protected void onSuccess(Result<List<SearchHotWord>> result) {
                        // A null result, a missing payload or a detached view all skip the update
                        // without any message.
                        if(result != null && result.res != null && getView() != null) {
                            List<SearchHotWord> hotWords = result.res;
                            // Sorts ascending in place, e.g. sort values 3, 1, 2 give the order 1,
                            // 2, 3; the subtraction compares correctly as long as the difference
                            // fits in an int.
                            Collections.sort(hotWords, (o1, o2) -> o1.sort - o2.sort);
                            getView().showHotWords(hotWords);
                        }
                    }

                    // Errors are ignored, so a failed request shows no hot words and no error.
                    @Override
                    protected void onError(ResponeThrowable throwable) {

                    }
                });
    }


}
