/*
 * Retrofit interface for the discover section: index, column lists and info, video details, likes
 * and favorites, play counts, and knowledge-point lookups with unlocking. GETs pass filters and
 * paging as query parameters. POSTs send form fields plus a KY-UKEY header. Every call returns an
 * Observable of a Result that sends its request when subscribed.
 */
package com.cyvitec.tiku.lib.service;

import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.finder.FinderRes;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoColumnRes;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoDetailRes;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoList;
import com.cyvitec.tiku.lib.entity.found.Found;
import com.cyvitec.tiku.lib.newentity.finder.FinderCourse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 精选API
 */

public interface FinderService {
  @GET("home/discover/index")
  Observable<Result<FinderRes>> getFinderInfo();

  /**
   * Paging uses skip and psize passed as strings; a null argument leaves that query parameter out
   * of the URL.
   */
  @GET("home/discover/list")
  Observable<Result<Page<FinderVideoList>>> getFinderColumnList(@Query("seriesid") String seriesId, @Query("catid") String catId, @Query("skip") String skip,
      @Query("psize") String psize);

  @GET("home/discover/series")
  Observable<Result<FinderVideoColumnRes>> getFinderColumnInfo(@Query("seriesid") String seriesid);//获取栏目视频列表

  @GET("home/discover/detail")
  Observable<Result<FinderVideoDetailRes>> getFinderVideoDetail(@Query("videoid") String videoid);//获取视频详情页

  /**
   * Each map entry becomes a form field, and random is sent as the KY-UKEY header.
   */
  @FormUrlEncoded
  @POST("home/discover/add")
  Observable<Result<Void>> setFinderVideoState(@FieldMap Map<String, String> fields,
      @Header("KY-UKEY") String random);//相关视频点赞&收藏，home/discover/add

  /**
   * Same form-plus-KY-UKEY shape as setFinderVideoState but posts to addplay; the Result carries
   * no data.
   */
  @FormUrlEncoded
  @POST("home/discover/addplay")
  Observable<Result<Void>> addVideoPlayNum(@FieldMap Map<String, String> fields,
      @Header("KY-UKEY") String random);

  /**
   * QueryMap turns every map entry into a query parameter, so the caller chooses which keys are
   * sent.
   */
  @GET("ailab/search/node")
  Observable<Result<FinderCourse>> getCourseInfo(@QueryMap Map<String, String> params);//某个知识点的详情,ailab/search/node

  /**
   * Unlike the other form posts here, this one returns a Found body rather than Void.
   */
  @FormUrlEncoded
  @POST("ailab/search/unlock")
  Observable<Result<Found>> courseUnlock(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String random); //课程解锁，ailab/search/unlock
}
