/*
 * Declares Retrofit HTTP endpoints for course home data, class news, study plans, lotteries, team
 * invites, achievements and training camps. Each endpoint returns an RxJava Observable of the
 * server's Result wrapper around a response entity. Read calls use GET with @Query or @QueryMap
 * parameters, and list calls page with skip and psize. Form-encoded POST calls send a @FieldMap
 * body and the user key in the KY-UKEY header, while POST calls without @FormUrlEncoded put their
 * arguments in the query string. The interface holds no state; with Retrofit's RxJava adapter, a
 * request is sent when the returned Observable is subscribed.
 */
package com.cyvitec.tiku.lib.service;

import com.cyvitec.tiku.lib.entity.AchievementEntity;
import com.cyvitec.tiku.lib.entity.AchievementRes;
import com.cyvitec.tiku.lib.entity.MapMenuTaskCards;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.achieve.AchieveTotalRes;
import com.cyvitec.tiku.lib.entity.classes.CheckStudyPlanRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesGuideRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesListEntity;
import com.cyvitec.tiku.lib.entity.classes.ClassesPlanRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesRankingRes;
import com.cyvitec.tiku.lib.entity.classes.GetGiftRes;
import com.cyvitec.tiku.lib.entity.classes.PlanRankEntity;
import com.cyvitec.tiku.lib.entity.classes.StudyPlanAddRes;
import com.cyvitec.tiku.lib.entity.classes.StudyPlanRes;
import com.cyvitec.tiku.lib.entity.classes.TeamBeInvitedRes;
import com.cyvitec.tiku.lib.entity.classes.TeamClassesAllUserRes;
import com.cyvitec.tiku.lib.entity.classes.TeamClassesSearchUserRes;
import com.cyvitec.tiku.lib.entity.classes.TurnTableRes;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesMakePlanInfo;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetailWeek;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetialRes;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanRemindRes;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingCampReportRes;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingCardRes;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingClassInfoRes;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingClassInfoResV2;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingClassPlanRes;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingClassPlanResV2;
import com.cyvitec.tiku.lib.entity.discount.DisCount;
import com.cyvitec.tiku.lib.entity.homeclass.HomeClassRes;
import com.cyvitec.tiku.lib.entity.study.KPointDetail;
import com.cyvitec.tiku.lib.entity.studycoin.CoinShortRes;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Description:目前还在使用的课程服务接口
 */

public interface StudyService {

    /**===============================课程home页===========================================*/
    /**
     * 获取课程列表home页面
     *
     * @param grade 用户的年级
     * @return 课程列表
     */
    @GET("classes/index/get")
    Observable<Result<HomeClassRes>> getHomeClassList(@Query("grade") String grade);


    /**===============================以下是课程动态===========================================*/
    /**
     * 获取课程动态
     *
     * @param classesId 当前班级的id
     * @return 获取课程动态数据
     */
    @GET("classes/news/list")
    Observable<Result<ClassesDynaRes>> getClassesDyna(@Query("classesid") String classesId);


    /**===============================以下是课程计划===========================================*/
    /**
     * 获取课程计划
     *
     * @param gid 课程id
     * @return 返回课程计划详情
     */
    @GET("classes/plan/detail")
    Observable<Result<ClassesPlanDetialRes>> getClassesPlanDetail(@Query("packid") String gid);

    /**
     * 获取课程计划每日计划
     *
     * @param packid 资源包id
     * @param planid 计划id
     * @return 课程计划详情
     */
    @GET("classes/plan/weeks")
    Observable<Result<List<ClassesPlanDetailWeek>>> getClassesPlanDetailWeek(@Query("packid") String packid, @Query("p") String planid);

    /**
     * 获取课程计划是否有推送
     *
     * @param packid 资源包id
     * @return 是否有推送
     */
    @GET("classes/plan/info")
    Observable<Result<CheckStudyPlanRes>> inspectStudyPlanInfo(@Query("packid") String packid);


    /**设置课程计划*/
    /**
     * 设置课程计划
     *
     * @param map map数据
     * @param key 用户key
     * @return 课程计划
     */
    @FormUrlEncoded
    @POST("classes/plan/add")
    Observable<Result<ClassesPlanRemindRes>> addClasStudyPlan(@FieldMap Map<String, String> map, @Header("KY-UKEY") String key);

    /**
     * 更换课程计划
     *
     * @param params 参数
     * @param ukey   用户key
     * @return 是否更换成功
     */
    @FormUrlEncoded
    @POST("classes/plan/upgrade")
    Observable<Result<Void>> studyPlanUpgrade(@FieldMap Map<String, String> params, @Header("KY-UKEY") String ukey);


    /**===============================以下是课程抽奖===========================================*/
    /**
     * 获取抽奖信息
     *
     * @param stype 当前课程的stype比如是职业类一类
     * @return 抽奖信息
     */
    @GET("classes/award/list")
    Observable<Result<TurnTableRes>> getTurnInfo(@Query("stype") String stype);

    /**
     * 获取抽奖结果
     *
     * @param params 参数
     * @param ukey   用户key
     * @return 是否抽奖成功
     */
    @FormUrlEncoded
    @POST("classes/award/add")
    Observable<Result<GetGiftRes>> getGift(@FieldMap Map<String, String> params, @Header("KY-UKEY") String ukey);


    /**===============================以下是课程订单===========================================*/
    /**
     * 选择支付指南
     *
     * @param id  课程id
     * @param gid 课程gid
     * @return 支付指南信息
     */
    @POST("shop/classes/guide")
    Observable<Result<ClassesGuideRes>> getClassesGuide(@Query("id") String id, @Query("gid") String gid);

    /**===============================以下是课程排行榜===========================================*/
    /**
     * 获取当前课程排行榜
     *
     * @param map 参数
     * @return 排行信息
     */
    @GET("classes/index/rank")
    Observable<Result<ClassesRankingRes>> getClassesRank(@QueryMap Map<String, String> map);

    /**
     * 获取课程列表
     */
    @GET("classes/index/list")
    Observable<Result<Page<ClassesListEntity>>> getClassesList();

    /**
     * 赠送活动  获取金币信息
     *
     * @param tid tid
     * @param gid 课程id
     */
    @GET("classes/share/get")
    Observable<Result<CoinShortRes>> getCoinShortInfo(@Query("tid") String tid, @Query("gid") String gid);

    /**
     * Fetches coupon data for goods as a DisCount result by turning every map entry into one query
     * parameter on shop/goods/coupon. For example, a map holding gid=12 and type=1 yields
     * shop/goods/coupon?gid=12&type=1, with the parameters in the map's iteration order. An empty
     * map sends the bare path. Retrofit rejects a null key or value with an
     * IllegalArgumentException when the request is built. The form-encoded POST calls nearby send
     * a KY-UKEY header, but this call sends none.
     */
    @GET("shop/goods/coupon")
    Observable<Result<DisCount>> getCouponInfo(@QueryMap Map<String, String> map);


    // 邀请
    @FormUrlEncoded
    @POST("classes/plangroup/invite")
    Observable<Result<Void>> sendInvite(@FieldMap Map<String, String> map, @Header("KY-UKEY") String ukey);

    // 查询被邀请列表
    @GET("classes/plangroup/news")
    Observable<Result<TeamBeInvitedRes>> getBeInvitedList(@Query("packid") String packid);

    // 同意邀请
    @FormUrlEncoded
    @POST("classes/plangroup/agree")
    Observable<Result<Void>> agreeInvite(@FieldMap Map<String, String> map, @Header("KY-UKEY") String ukey);

    // 搜索组员
    @GET("classes/search/list")
    Observable<Result<TeamClassesSearchUserRes>> getSearchUser(@Query("gid") String gid, @Query("xno") String xno);

    // 查询课程所有计划
    @GET("classes/studyplan/detail")
    Observable<Result<ClassesPlanRes>> getClassesPlan(@Query("gid") String gid);

    // 获取课程计划
    @POST("classes/studyplan/get")
    Observable<Result<StudyPlanRes>> getStudyPlanInfo(@Query("gid") String gid);

    // 获取课程积分榜
    @GET("classes/index/users")
    Observable<Result<TeamClassesAllUserRes>> getClassesAllUser(@Query("classesid") String gid, @Query("skip") int skip, @Query("psize") int psize);

    // 设定学习计划
    @FormUrlEncoded
    @POST("classes/studyplan/add")
    Observable<Result<StudyPlanAddRes>> addStudyPlan(@FieldMap Map<String, String> map, @Header("KY-UKEY") String ukey);

    // 判断计划是否存在
    // gid 课程ID
    @GET("classes/studyplan/info")
    Observable<Result<CheckStudyPlanRes>> checkStudyPlanInfo(@Query("gid") String gid);

    // 催办
    @FormUrlEncoded
    @POST("classes/studyplan/remind")
    Observable<Result<Void>> sendRemind(@FieldMap Map<String, String> map, @Header("KY-UKEY") String ukey);

    // ================================ 成就列表 ================================

    // 成就列表
    @GET("user/prop/list")
    Observable<Result<AchievementRes>> getAchiveList(@Query("uid") String uid,
                                                     @Query("grade") String grade,
                                                     @Query("gid") String gid,
                                                     @Query("skip") int skip,
                                                     @Query("psize") int psize);

    // 成就 详情
    @GET("/user/prop/get")
    Observable<Result<AchievementEntity>> getAchiveDetail(@Query("id") String id);

    // 上报直播时长
    @FormUrlEncoded
    @POST("live/live/updatetime")
    Observable<Result<Void>> reportLiveConfig(@FieldMap Map<String, String> params, @Header("KY-UKEY") String ukey);

    // 学习日历获取签到信息
    @GET("course/task/cards")
    Observable<Result<MapMenuTaskCards>> getTaskCards(@Query("packid") String packid);

    // 获取知识点详情
    @GET("math/taske/get")
    Observable<Result<KPointDetail>> getKPointDetail(@Query("tid") String tid);

    /**
     * 获取成就总数
     * @param stu  学号
     */
    @GET("user/prop/achieve")
    Observable<Result<AchieveTotalRes>> getAchieveTotal(@Query("uid") String stu);

    /**
     * 获取制定计划信息
     * @param classesid  资源包id
     */
    @POST("classes/plan/get")
    Observable<Result<ClassesMakePlanInfo>> getMakeStudyPlanInfo(@Query("packid") String classesid);

    /**
     * 培训营 班级信息
     * @param ccid 班级id
     */
    @GET("classes/camps/get")
    Observable<Result<TrainingClassInfoRes>> getTrainingClassInfo(@Query("campsid") String ccid);

    /**
     * 培训营 班级信息
     * @param ccid 班级id
     */
    @GET("classes/camps/getV2")
    Observable<Result<TrainingClassInfoResV2>> getTrainingClassInfoV2(@Query("campsid") String ccid);

    /**
     * 培训营 班级计划
     * @param ccid 班级id
     */
    @GET("classes/camps/plan")
    Observable<Result<TrainingClassPlanRes>> getTrainingClassPlan(@Query("campsid") String ccid);

    /**
     * 培训营 班级计划
     * @param ccid 班级id
     * @param date 现在网络时间
     */
    @GET("classes/camps/planV2")
    Observable<Result<TrainingClassPlanResV2>> getTrainingClassPlanV2(@Query("campsid") String ccid,
                                                                    @Query("date") String date);

    /**
     * 培训营 班级招募动态
     * @param ccid 班级id
     */
    @GET("classes/camps/news")
    Observable<Result<ClassesDynaRes>> getTrainingClassNews(@Query("campsid") String ccid);

    /**
     * 班级排行榜
     * @param ccid 班级id
     * @param type 班内 grade /跑道 classes 排行榜
     */
    @GET("classes/camps/rank")
    Observable<Result<ClassesRankingRes>> getTrainingClassRankList(@Query("campsid") String ccid,
                                                                             @Query("type") String type);


    /**
     * 培训营 班级完成列表
     * @param ccid 班级id
     * @param skip 偏移量
     * @param psize 每页数量
     */
    @GET("classes/camps/users")
    Observable<Result<PlanRankEntity>> getTrainingFinishPlanList(@Query("campsid") String ccid,
                                                         @Query("skip") int skip, @Query("psize") int psize);


    /**
     * 培训营 班级报表
     * @param camps 班级id
     */
    @GET("classes/camps/creport")
    Observable<Result<TrainingCampReportRes>>getTrainingCampClockReport(@Query("id") String camps);
    
    
    /**
     * 培训营 提交打卡
     * @param params 参数
     * @param ukey   用户key
     */
    @FormUrlEncoded
    @POST("classes/camps/clock")
    Observable<Result<TrainingCardRes>>commitCard(@FieldMap Map<String, String> params,@Header("KY-UKEY") String ukey);
}
