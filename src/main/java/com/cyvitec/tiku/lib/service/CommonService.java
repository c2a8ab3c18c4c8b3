/*
 * Retrofit interface whose methods each return an RxJava Observable of a Result-wrapped body for
 * one shared endpoint: base URL lookup, startup image, templates, user experience, agreement
 * reading, feedback, uploads, version check, grade list, ads, course tracking data and missions.
 * Retrofit sends no request until a caller subscribes. The form and multipart POSTs also send a
 * KY-UKEY header. Several GETs send a boolean checkCookie header, which Retrofit writes as the
 * text true or false.
 */
package com.cyvitec.tiku.lib.service;

import com.cyvitec.tiku.lib.entity.ComUploadImg;
import com.cyvitec.tiku.lib.entity.Environment;
import com.cyvitec.tiku.lib.entity.HomeAdRes;
import com.cyvitec.tiku.lib.entity.MyFeed;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.SensorsCourseData;
import com.cyvitec.tiku.lib.entity.ShareSuccess;
import com.cyvitec.tiku.lib.entity.SplashWrap;
import com.cyvitec.tiku.lib.entity.Template;
import com.cyvitec.tiku.lib.entity.UpdateApk;
import com.cyvitec.tiku.lib.entity.home.HomeTasksDoneRes;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeGradeEntity;
import com.cyvitec.tiku.lib.newentity.FeedList;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 公共API
 */
public interface CommonService {

    /**
     * 获取根地址
     * checkEncode 是否加密
     */
    @GET
    Observable<Result<Environment>> getBaseUrl(@Url String url, @Query("_t") String time, @Header("checkCookie") boolean checkEncode);

    /**
     * The path is relative, so it resolves against the Retrofit base URL; grade travels as a query
     * parameter and checkCookie as a header.
     */
    @GET("misc/startup/get")
    Observable<Result<SplashWrap>> getSplashImg(@Query("grade") String grade, @Header("checkCookie") boolean checkEncode);

    /**
     * Unlike the calls around it, this one sends no header, only the type query parameter.
     */
    @GET("course/template/get")
    Observable<Result<Template>> getTemplate(@Query("type") String type);

    /**
     * FormUrlEncoded turns each map entry into a form field of the body; Retrofit rejects a null
     * map, key or value.
     */
    @FormUrlEncoded
    @POST("misc/its")
    Observable<Result<ShareSuccess>> addUserExperience(@FieldMap Map<String, String> params, @Header("KY-UKEY") String random);

    /**
     * 阅读协议
     */
    @GET("user/agreement/readSecret")
    Observable<Result<Void>> readSecret(@Header("checkCookie") boolean checkCookie);

    /**
     * 获取“我”的反馈内容
     */
    @GET("misc/feedback/list")
    Observable<Result<Page<MyFeed>>> getMyFeed(@Query("psize") String pageSize, @Query("skip") String skip);

    /**
     * Takes no parameters, so unlike getMyFeed it asks for no particular page or size; the body is
     * still a Page, of FeedList.
     */
    @GET("misc/faq/list") // 获取我的提问列表
    Observable<Result<Page<FeedList>>> getFeedQuestionList();

    /**
     * 提交反馈内容
     */
    @FormUrlEncoded
    @POST("misc/feedback/add")
    Observable<Result<Void>> addFeedback(@FieldMap Map<String, String> params, @Header("KY-UKEY") String random);

    /**
     * 上传文件
     */
    @Multipart
    @POST("misc/upload/add")
    Observable<Result<ComUploadImg>> commUploadImg(@Part List<MultipartBody.Part> uploadImgs, @Header("KY-UKEY") String random);

    /**
     * 更新升级
     */
    @GET("misc/version")
    Observable<Result<UpdateApk>> updateApk(@Query("tid") String clientId, @Header("checkCookie") boolean checkCookie); //更新

    /**
     * 获取年级和学科
     */
    @GET("misc/option/gradeList")
    Observable<Result<Page<HomeGradeEntity>>> getGradeAndBookList();

    /**
     * 弹框广告
     */
    @POST("xuexi/index")
    Observable<Result<HomeAdRes>> getHomeAd(@Query("grade") String grade);

    /**
     * 神策数据追踪课程数据查询
     */
    @GET("xuexi/course/info")
    Observable<Result<SensorsCourseData>> getSensorCourseData(@Query("cid") String packetid, @Query("courseid") String childCats, @Query("packid") String pid);

    /**
     * 完成任务
     */
    @FormUrlEncoded
    @POST("user/mission/done")
    Observable<Result<HomeTasksDoneRes>> doneMission(@FieldMap Map<String, String> params, @Header("KY-UKEY") String random);

}
