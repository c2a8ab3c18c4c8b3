package com.cyvitec.tiku.lib.service;

import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.game.ColoringHouseRes;
import com.cyvitec.tiku.lib.entity.game.DressUpRes;
import com.cyvitec.tiku.lib.entity.game.GameHomeLevel;
import com.cyvitec.tiku.lib.entity.myhome.ChangeAchieveRes;
import com.cyvitec.tiku.lib.entity.myhome.GameLikeRes;
import com.cyvitec.tiku.lib.entity.myhome.HomeLandInfoRes;
import com.cyvitec.tiku.lib.entity.myhome.HomeUpdateResultRes;
import com.cyvitec.tiku.lib.entity.myhome.HonorRankingRes;
import com.cyvitec.tiku.lib.entity.myhome.MyHome;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 我的个人空间
 */
public interface MyHomeService {

  /**
   * 获取Home道具列表
   */
  @GET("homeland/myBuild/list")
  Observable<Result<MyHome>> myPropList(@Query("skip") String skip, @Query("psize") String psize, @Query("uid") String uid, @Query("utime") String utime);

  /**
   * 获取主页砍价信息
   */
  @GET("homeland/myBuild/step")
  Observable<Result<HomeLandInfoRes>> getHomeInfo(@Query("uid") String uid);

  /**
   * 获取主页砍价信息
   */
  @GET("homeland/myBuild/back")
  Observable<Result<MyHome>> getHomePackInfo(@Query("uid") String uid);

  /**
   * 砍价结果，领取成就
   */
  @GET("homeland/myBuild/get")
  Observable<Result<Void>> getUpdateReward(@Query("uid") String uid);

  /**
   * 砍价
   */
  @GET("homeland/myBuild/build")
  Observable<Result<HomeUpdateResultRes>> doUpdateOrBuild(@Query("uid") String uid, @Query("islevel") int level);

  /**
   * 获取家园点赞列表
   */
  @GET("user/likes/visit")
  Observable<Result<GameLikeRes>> getLikeList(@Query("skip") String skip, @Query("psize") String psize, @Query("type") String type);

  /**
   * 我的也设置皮肤、点赞等
   */
  @FormUrlEncoded
  @POST("homeland/uc/setSkin")
  Observable<Result<Void>> setSkin(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String random);

  /**
   * 我的也设置皮肤、点赞等
   */
  @FormUrlEncoded
  @POST("homeland/myBuild/move")
  Observable<Result<ChangeAchieveRes>> moveAchieve(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String random);

  /**
   * 1图鉴，
   * 2栽
   * 3荣誉排行，
   * 4换装，
   * 5涂色
   */
  @GET("homeland/mybuild/novice")
  Observable<Result<Void>> guideComplete();

  /**
   * 增值答题，荣誉排行
   */
  @GET("homeland/uc/ranking")
  Observable<Result<HonorRankingRes>> getHonorList(@Query("skip") String skip, @Query("psize") String psize);

  /**
   * 换装，Home换皮肤？
   */
  @GET("homeland/attire/list")
  Observable<Result<DressUpRes>> getDressUp();

  /**
   * 换装穿戴，卸载
   * id:5,
   * loadType , type
   */
  @FormUrlEncoded
  @POST("homeland/attire/attire")
  Observable<Result<Void>> loadUnLoad(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String random);

  /**
   * 图鉴
   */
  @GET("homeland/mybuild/explain")
  Observable<Result<GameHomeLevel>> getHomeLevel();

  /**
   * 涂色
   */
  @GET("homeland/attire/color")
  Observable<Result<ColoringHouseRes>> coloringHouse();
}
