package com.cyvitec.tiku.lib.service;

import com.cyvitec.tiku.lib.entity.Area;
import com.cyvitec.tiku.lib.entity.GaoDeSchools;
import com.cyvitec.tiku.lib.entity.GradeCoureses;
import com.cyvitec.tiku.lib.entity.HomeGradeRes;
import com.cyvitec.tiku.lib.entity.PatternList;
import com.cyvitec.tiku.lib.entity.Result;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**此类获取静态数据（基本不变的数据）
 */
public interface StaticDataService {

    //获取年级、学科、版本信息
    @GET("misc/option/grade")
    Observable<Result<GradeCoureses>> getGrade(
            @Query("min") String min,
            @Query("max") String max,
            @Query("isall") int isall,
            @Query("agv") int agv,
            @Header("checkCookie") boolean checkCookie);

    //获取年级、学科、版本信息
    @GET("misc/option/newgrade")
    Observable<Result<HomeGradeRes>> getHomeGrade(@Header("checkCookie") boolean checkCookie);

    //获取区域
    @GET("misc/region/list")
    Observable<Result<PatternList<Area>>> getAreas(@Query("rank") String rank,@Header("checkCookie") boolean checkCookie);

    // 通过高德接口获取学校，地址由调用方传入
    @GET
    Observable<GaoDeSchools> getGaodeSchools(@Url String url, @QueryMap Map<String, String> params,@Header("checkCookie") boolean checkCookie);

    /**
     * 发送客户端pushClientID
     * @param params 参数
     * @return 成功
     */
    @FormUrlEncoded
    @POST("misc/push/add")
    Observable<Result<Void>> postPushClientId(@FieldMap Map<String, String> params, @Header("KY-UKEY") String ukey, @Header("checkCookie") boolean checkCookie);

}
