/*
 * Retrofit interface for home-page and personal-area endpoints: home feeds, textbook choice,
 * quality and VIP course lists, flash cards, my courses and camps, missions, sign-in, coins, punch
 * cards and group-buy state. Every method returns an Observable that sends its request when
 * subscribed, and most type the body as Result of a class; postPunchCard uses the raw Result type.
 * GETs pass arguments as query parameters or a QueryMap, while form POSTs send a field map with a
 * KY-UKEY header; signIn posts with no parameters. Paths starting with a slash resolve from the
 * host root instead of the base URL path.
 */
package com.cyvitec.tiku.lib.service;

import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.card.CardDetailRes;
import com.cyvitec.tiku.lib.entity.card.CardHomeListRes;
import com.cyvitec.tiku.lib.entity.daiytasks.BeforeLoginEntity;
import com.cyvitec.tiku.lib.entity.daiytasks.DTReceiveResultRes;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyNewGoodsWrapper;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyTasksNewRes;
import com.cyvitec.tiku.lib.entity.daiytasks.GoodsListBean;
import com.cyvitec.tiku.lib.entity.daiytasks.SignInBean;
import com.cyvitec.tiku.lib.entity.home.HomeVipReceivedRes;
import com.cyvitec.tiku.lib.entity.home.course.HomeCourseCloumnRes;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureListMoreDataRes;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureListRes;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureMenuTitleRes;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureRecommendRes;
import com.cyvitec.tiku.lib.entity.home.culture.VipCourseListRes;
import com.cyvitec.tiku.lib.entity.home.culture.VipCourseLoadMoreRes;
import com.cyvitec.tiku.lib.entity.home.home.HomeVideoCompRes;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeStudyRes;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeSyncRes;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeTeachingBookRes;
import com.cyvitec.tiku.lib.entity.home.home.newhome.TeachingBookSave;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeRecomRes;
import com.cyvitec.tiku.lib.entity.mine.FlashCardUnlockRes;
import com.cyvitec.tiku.lib.entity.mine.MineCourseRes;
import com.cyvitec.tiku.lib.entity.mine.MineSubjectRes;
import com.cyvitec.tiku.lib.entity.mine.MineTrainRes;
import com.cyvitec.tiku.lib.entity.mine.MineVipCourseWrapper;
import com.cyvitec.tiku.lib.entity.mine.VipPinRes;
import com.cyvitec.tiku.lib.entity.studycoin.CoinOfMine;
import com.cyvitec.tiku.lib.entity.task.PunchCardDetailsEntity;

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
 * 首页API
 */
public interface HomeService {
    /**
     * 获取更换课程的列表分页数据
     */
    @GET("shop/category/glist")
    Observable<Result<HomeCourseCloumnRes>> getHomeColumnList(@Query("id") String id, @Query("skip") String skip,
                                                              @Query("psize") String psize);

    /**
     * newindex takes a QueryMap, so the caller decides which keys go out; getHomeInfoWithGrade
     * uses the same style against home/index.
     */
    @GET("home/index/newindex")
    Observable<Result<HomeSyncRes>> getHomeInfo(@QueryMap Map<String, String> params);

    /**
     * Same QueryMap pattern as getHomeInfo but against home/index, with the body typed as
     * HomeStudyRes rather than HomeSyncRes.
     */
    @GET("home/index")
    Observable<Result<HomeStudyRes>> getHomeInfoWithGrade(@QueryMap Map<String, String> params);

    /**
     * All three values are string query parameters; passing null for grade or book drops that
     * parameter from the URL rather than sending an empty value.
     */
    @GET("home/recommend/get")
    Observable<Result<HomeRecomRes>> getHomeRecomInfo(@Query("rcid") String id, @Query("grade") String grade, @Query("book") String book);

    /**
     * Both values are plain query parameters that Retrofit URL-encodes; no header is added to this
     * request.
     */
    @GET("home/index/course")
    Observable<Result<HomeVideoCompRes>> getHomeVideoCompInfo(@Query("cid") String cid, @Query("tid") String tid);

    /**
     * Reads the textbook list with caller-built query keys; postSaveTeachingBook posts to
     * textbooksave as form fields instead.
     */
    @GET("shop/goods/textbook")
    Observable<Result<HomeTeachingBookRes>> getTeachingBookList(@QueryMap Map<String, String> params);

    /**
     * The map becomes the url-encoded body and random goes out as the KY-UKEY header; Retrofit
     * rejects null map keys or values.
     */
    @FormUrlEncoded
    @POST("shop/goods/textbooksave")
    Observable<Result<TeachingBookSave>> postSaveTeachingBook(@FieldMap Map<String, String> params, @Header("KY-UKEY") String random);

    /**
     * psize and skip are ints here, unlike the String paging of getHomeColumnList, so Retrofit
     * writes them as decimal text, e.g. skip 20 becomes skip=20.
     */
    @GET("home/quality/list")
    Observable<Result<HomeCultureListRes>> getCultureCourseList(@Query("pid") String pid,
                                                                @Query("psize") int psize,
                                                                @Query("skip") int skip);

    /**
     * Adds an id next to pid and uses the same int psize and skip encoding as
     * getCultureCourseList.
     */
    @GET("home/quality/subLimitList")
    Observable<Result<HomeCultureListMoreDataRes>> getCultureCommonMoreData(@Query("pid") String pid, @Query("id") String id, @Query("psize") int psize
            , @Query("skip") int skip); //Culture 相似数据拉取

    /**
     * Takes no arguments, so every call requests the same resource.
     */
    @GET("home/quality/index")
    Observable<Result<HomeCultureMenuTitleRes>> getCultureCourseMenuTitle();

    /**
     * Returns the nested RecommendGoodsLayout type of HomeCultureRecommendRes rather than the
     * whole response that getRecommendCultureList returns.
     */
    @GET("home/quality/polyList")
    Observable<Result<HomeCultureRecommendRes.RecommendGoodsLayout>> getCultureDetailList(@Query("id") String id);

    /**
     * Returns the full HomeCultureRecommendRes for an id; getCultureDetailList yields only its
     * nested layout type.
     */
    @GET("home/quality/recommend")
    Observable<Result<HomeCultureRecommendRes>> getRecommendCultureList(@Query("id") String id);

    /**
     * 获取首页-VIP课程列表
     */
    @GET("home/vip/recommend")
    Observable<Result<VipCourseListRes>> createVipCourseList();

    /**
     * 获取首页-VIP列表带有加载更多的课程数据
     */
    @GET("home/vip/recommendGoodsLimitList")
    Observable<Result<VipCourseLoadMoreRes>> createVipCourseListLoadMore(@Query("id") String id, @Query("skip") String skip, @Query("psize") String psize);

    /**
     * 领取VIP
     */
    @GET("user/info/receive")
    Observable<Result<HomeVipReceivedRes>> vipReceive(@Query("uid") String uid);

    /**
     * 获取登录前信息
     */
    @GET("plats/appinit/beforelogin")
    Observable<Result<BeforeLoginEntity>> getBeforeLogin(@Header("checkCookie") boolean checkCookie);

    /**
     * Uses the QueryMap style of getMineCourse and returns the same MineCourseRes, so both lists
     * share one body type.
     */
    @GET("plats/user/course/flashcardlist")
    Observable<Result<MineCourseRes>> getFlashCards(@QueryMap Map<String, String> params);

    /**
     * 手机闪卡扫描解锁 （返回的是dycourse的unlock接口的ID）
     *
     * @param url 二维码中的id
     */
    @GET("studys/api/map/qrcode")
    Observable<Result<FlashCardUnlockRes>> unlockFlashCard(@Query("id") String url);

    /**
     * 获取学科做筛选条件
     */
    @GET("/plats/user/course/searchitem")
    Observable<Result<MineSubjectRes>> getMineSubject();

    /**
     * 获取学科做筛选条件(手机闪卡)
     */
    @GET("/plats/user/course/searchitemflash")
    Observable<Result<MineSubjectRes>> getFlashCardsSubject();

    /**
     * 获取我的VIP列表
     */
    @GET("home/vip/goodsList")
    Observable<Result<MineVipCourseWrapper>> getMineVipCourse();

    /**
     * This path has no leading slash, so it resolves under the base URL path, while getMineSubject
     * and getMineTrain, which start with a slash, resolve from the host root.
     */
    @GET("plats/user/course/newlist")
    Observable<Result<MineCourseRes>> getMineCourse(@QueryMap Map<String, String> params);

    /**
     * 训练营
     * eState 0:为全部，1：为进行中，2：为已结束
     * state: 0:为基础课程，1：为主题课程
     * statState: 0:为时间倒序，1：为时间正序
     */
    @GET("/plats/user/course/camps")
    Observable<Result<MineTrainRes>> getMineTrain(@QueryMap Map<String, String> params);

    /**
     * Takes no arguments and returns the daiytasks GoodsListBean, not the GoodsListBean nested in
     * OrderPrepareInfoEntity.
     */
    @GET("coinshop/goods/taskpagerec")
    Observable<Result<GoodsListBean>> getGoodsList();

    /**
     * 任务中心接口，全部签到日历享蚂蚁币页面的tab
     *
     * @param grade 年级（选填），没传取用户后台最新，规整以后：1是一年级、2是二年级、7是初一...
     */
    @GET("user/mission/get")
    Observable<Result<DailyTasksNewRes>> getMissionTabRes(@Query("grade") String grade);

    /**
     * 任务中心接口，全部签到日历享蚂蚁币页面的tab
     */
    @GET("user/mission/newget")
    Observable<Result<DailyTasksNewRes>> getMissionNewData(@Query("grade") String grade);


    /**
     * 签到
     */
    @POST("user/calendar/signin")
    Observable<Result<SignInBean>> signIn();

    /**
     * 蚂蚁币接口
     */
    @GET("user/scores/index")
    Observable<Result<CoinOfMine>> getCoinOfMineData();

    /**
     * 打卡接口
     */
    @FormUrlEncoded
    @POST("user/calendar/punch")
    Observable<Result> postPunchCard(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String random);

    /**
     * 获取打卡详情数据
     */
    @GET("user/calendar/get")
    Observable<Result<PunchCardDetailsEntity>> getPunchCardData(@Query("date") String date);

    /**
     * 提交任务
     */
    @FormUrlEncoded
    @POST("user/mission/receive")
    Observable<Result<DTReceiveResultRes>> postMissionReceive(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String random);

    /**
     * 免费试听的卡片详情
     */
    @GET("plats/task/recommendgoods")
    Observable<Result<DailyNewGoodsWrapper>> getTaskGoodList();

    /**
     * 获取闪卡首页数据
     */
    @GET("plats/index/flashindex")
    Observable<Result<CardHomeListRes>> getCardHomeInfo();


    /**
     * 获取当前用户拼的状态
     */
    @GET("user/info/tuan")
    Observable<Result<VipPinRes>> getVipPinState();

    /**
     * 提交打开拼的状态,该接口返回空不用管
     */
    @FormUrlEncoded
    @POST("classes/camps/stopidxshow")
    Observable<Result<Void>> postStopShowCamp(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String random);

    /**
     * 获取闪卡详情
     *
     * @param fields page：1
     *               cid：844
     *               changeshow：1
     *               type：1
     *               changesub：1
     *               subjectid：15
     *               exam：1  -- 年纪   1一年级，2两年级... 13高一......
     *               subject：0 -- 学科
     */
    @FormUrlEncoded
    @POST("plats/flash/flashdetails")
    Observable<Result<CardDetailRes>> getCardDetailInfo(@FieldMap Map<String, String> fields, @Header("KY-UKEY") String random);


}
