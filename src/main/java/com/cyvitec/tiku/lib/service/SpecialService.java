package com.cyvitec.tiku.lib.service;

import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.sku.activityaward.StudyRecordInfo;
import com.cyvitec.tiku.lib.entity.sku.klcard.KlCardsBookInfo;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchActiveState;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchAwards;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchCourseDetails;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchHistoryRes;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchState;
import com.cyvitec.tiku.lib.entity.task.ActiveModel;
import com.cyvitec.tiku.lib.entity.task.ActivePreModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 节奏特训、节奏打卡 services
 */

public interface SpecialService {

    // 获取特训打卡日历记录
    @GET("activity/clock/calendar")
    Observable<Result<PunchHistoryRes>> getPunchHistoryInfo(@Query("clockid") String clockId);

    // 获取特训打卡状态
    @GET("activity/clock/checkstate")
    Observable<Result<PunchActiveState>> getSkuPunchActiveState(@Query("clockid") String clockId);

    // 提交特训打卡动作
    @FormUrlEncoded
    @POST("activity/clock/add")
    Observable<Result<PunchState>> postPunchAction(@FieldMap Map<String, String> params, @Header("KY-UKEY") String ukey);

    // 获取特训课程详情
    @GET("activity/clock/info")
    Observable<Result<PunchCourseDetails>> getSkuPunchInfoDetails(@Query("clockid") String clockId);

    /**
     * 打卡激活接口 目前处理答题， 该接口针对sku商品,比方打卡拿现金， 企業资源小卡
     *
     * @param params 参数
     * @param ukey   用户key
     */
    @FormUrlEncoded
    @POST("activity/clock/activation")
    Observable<Result<PunchState>> questionPunchStateActive(@FieldMap Map<String, String> params, @Header("KY-UKEY") String ukey);

    /**
     * 提交完成打卡动作
     *
     * @param clockId clockId
     */
    @GET("activity/clock/finish")
    Observable<Result<ActiveModel>> getStudyTaskDetail(@Query("clockid") String clockId);

    /**
     * 打卡 预提前奖品
     *
     * @param clockId clockId
     */
    @GET("activity/clock/awardslist")
    Observable<Result<ActivePreModel>> getStudyTaskPreDetail(@Query("clockid") String clockId);


    /**
     * 新的打卡卡片 预提前奖品
     *
     * @param clockId clockId
     */
    @GET("activity/clock/awardslist")
    Observable<Result<PunchAwards>> requestAwardsGiftList(@Query("clockid") String clockId);


    /**
     * 获取学习记录
     *
     * @param clockId clockId
     */
    @GET("activity/clock/studyrecord")
    Observable<Result<List<StudyRecordInfo>>> getStudyRecord(@Query("clockid") String clockId);
    /**
     * 卡包 获得卡片
     * @param gid 课程id
     * @param groupid groupid为当前课程的资源包id
     * @param timestamp 创建活动时刻的时间戳
     */
    @GET("activity/card/groupinfo")
    Observable<Result<KlCardsBookInfo>> getKlCardsBookInfo(@Query("gid") String gid,
                                                           @Query("groupid") String groupid,
                                                           @Query("timestamp") long timestamp);
}
