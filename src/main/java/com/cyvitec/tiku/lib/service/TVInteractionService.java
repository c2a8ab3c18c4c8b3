/*
 * Declares one Retrofit GET endpoint that fetches TV course lists using query parameters built by
 * the caller.
 */
package com.cyvitec.tiku.lib.service;

import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.tv.TVIntMineRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Each map entry becomes one query parameter.
 */
public interface TVInteractionService {

    /**
     * 获取TV课程列表
     *
     * @param map 参数
     */
    @GET("tv/course/list")
    Observable<Result<TVIntMineRes>> getTVCourseList(@QueryMap Map<String, String> map);
}
