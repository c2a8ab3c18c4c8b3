/*
 * Wraps a Retrofit-generated SearchService so that callers get hot search words and paged search
 * results as Observables. Each request is subscribed on the RxJava io scheduler, and results are
 * delivered on the Android main thread. Dagger builds this class from an injected Retrofit
 * instance.
 */
package com.cyvitec.tiku.search.api;

import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.search.SearchHotWord;
import com.cyvitec.tiku.lib.entity.search.SearchResultWrapper;
import com.cyvitec.tiku.lib.service.SearchService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SearchServiceApi {

    private SearchService service;

    @Inject
    public SearchServiceApi(Retrofit retrofit) {
        // The proxy is created once per SearchServiceApi, so the injected Retrofit's configuration
        // applies to every later call.
        this.service = retrofit.create(SearchService.class);
    }

    public Observable<Result<List<SearchHotWord>>> getSearchHotWord() {
        return service.getSearchHotWord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The arguments are forwarded unchanged, so page numbering and the pageSize limit are whatever
     * the service expects.
     */
    public Observable<Result<SearchResultWrapper>> getSearchResult(String keyword, String gid, int page, int pageSize) {
        return service.getSearchResult(keyword,gid,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
