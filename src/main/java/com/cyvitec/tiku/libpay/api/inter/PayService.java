/*
 * Declares the Retrofit endpoints for the shop. GET calls send their arguments as URL query
 * parameters, and getGoodList sends its page argument under the skip key. POST calls are
 * form-encoded: they take every field from one map and carry the signature in the KY-UKEY header.
 * Relative paths resolve against the base URL of the Retrofit instance that creates the proxy.
 */
package com.cyvitec.tiku.libpay.api.inter;

import com.cyvitec.tiku.lib.entity.PatternList;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.newentity.CourseActiveSuc;
import com.cyvitec.tiku.lib.newentity.CourseCard;
import com.cyvitec.tiku.lib.newentity.Goods;
import com.cyvitec.tiku.lib.newentity.OrderDetail;
import com.cyvitec.tiku.lib.newentity.PayOfflineGrade;
import com.cyvitec.tiku.lib.newentity.PayResult;
import com.cyvitec.tiku.lib.newentity.ShopOrderDetail;
import com.cyvitec.tiku.lib.newentity.order.OrderDetailEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 支付服务接口
 */
public interface PayService {

    /**
     * 获取付费课程列表
     */
    @GET("shop/goods/list")
    Observable<Result<PatternList<Goods>>> getGoodList(@Query("grade") String grade, @Query("psize") String psize, @Query("skip") String page);

    /**
     * 获取课卡年级列表
     */
    @GET("shop/card/index")
    Observable<Result<PatternList<PayOfflineGrade>>> getCourseGradeList();

    /**
     * 验证课卡
     */
    @GET("shop/card/verify")
    Observable<Result<CourseCard>> courseNumberVerify(@Query("code") String code);

    /**
     * 课卡激活
     */
    @FormUrlEncoded
    @POST("shop/card/active")
    Observable<Result<CourseActiveSuc>> courseActive(@FieldMap Map<String, String> data, @Header("KY-UKEY") String sign);

    /**
     * 获取商品数据
     *
     * @param id 商品id
     */
    @GET("shop/goods/get")
    Observable<Result<Goods>> getGoodsDetail(@Query("id") String id, @Query("ispin") String ispin);

    /**
     * 获取订单详情
     *
     * @param ordersn 订单号
     */
    @GET("shop/order/get")
    Observable<Result<OrderDetailEntity>> getOrderDetail(@Query("id") String ordersn);

    /**
     * 下单支付
     */
    @FormUrlEncoded
    @POST("shop/order/add")
    Observable<Result<PayResult>> orderPay(@FieldMap Map<String, String> data,@Header("KY-UKEY") String sign);

    /**
     * Marked deprecated; it takes ordersn under the id query key.
     */
    @GET("shop/power/detail")
    @Deprecated
    Observable<Result<ShopOrderDetail>> shopOrderDetail(@Query("id") String ordersn);

    /**
     * Uses the same path and query key as getOrderDetail but parses the response into OrderDetail
     * instead of OrderDetailEntity; also marked deprecated.
     */
    @GET("shop/order/get")
    @Deprecated
    Observable<Result<OrderDetail>> orderDetail(@Query("id") String ordersn);
}
