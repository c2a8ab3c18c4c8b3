package com.cyvitec.tiku.lib.service;

import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.search.SearchHotWord;
import com.cyvitec.tiku.lib.entity.search.SearchResultWrapper;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 搜索接口
 */

public interface SearchService {

    // 获取热搜词
    @GET("packet/search/hot")
    Observable<Result<List<SearchHotWord>>> getSearchHotWord();

    // 获取搜索结果
    @GET("packet/search/list")
    Observable<Result<SearchResultWrapper>> getSearchResult(@Query("uid") String uid, @Query("q") String q, @Query("page_num") int pageNum, @Query("page_size") int pageSize);
}
