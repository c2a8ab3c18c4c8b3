package com.cyvitec.tiku.lib.service;

import com.cyvitec.tiku.lib.entity.PatternList;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.newentity.Goods;
import com.cyvitec.tiku.lib.newentity.OrderDetail;
import com.cyvitec.tiku.lib.newentity.PayOfflineGrade;
import com.cyvitec.tiku.lib.newentity.PayResult;
import com.cyvitec.tiku.lib.newentity.ShopOrderDetail;
import com.cyvitec.tiku.lib.newentity.order.NewOrderDetailEntity;
import com.cyvitec.tiku.lib.newentity.order.OrderDetailEntity;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardActiveResult;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardResult;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardVerifyResult;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipGoodsDetailRes;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipListEntity;
import com.cyvitec.tiku.lib.newentity.shopping.OrderCreateInfoEntity;
import com.cyvitec.tiku.lib.newentity.shopping.OrderPrepareInfoEntity;
import com.cyvitec.tiku.lib.newentity.shopping.ShoppingCartComputeInfo;
import com.cyvitec.tiku.lib.newentity.shopping.ShoppingListEntity;

import io.reactivex.Observable;

import java.util.Map;
import java.util.TreeMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description:付费提现相关接口
 */

public interface PayService {

    //获取商品详情
    @GET("shop/goods/get")
    Observable<Result<Goods>> getGoodsDetail(@Query("id") String id, @Query("ispin") String ispin, @Query("pintype") String pintype);

    //nget获取商品详情(支持购买力数量选择)
    @GET("shop/goods/nget")
    Observable<Result<Goods>> getGoodsDetail(@Query("gid") String gid, @Query("ispin") String ispin);

    //获取商品列表
    @GET("shop/goods/list")
    Observable<Result<PatternList<Goods>>> getGoodList(@Query("grade") String grade, @Query("psize") String psize, @Query("skip") String skip);

    //支付-已废弃 已使用 nadd
    @Deprecated
    @GET("shop/order/get")
    Observable<Result<OrderDetail>> orderDetail(@Query("id") String id);

    //支付 nadd
    @FormUrlEncoded
    @POST("shop/order/nadd")
    Observable<Result<PayResult>> orderPay(@FieldMap Map<String, String> params,
                                           @Header("KY-UKEY") String key);

    //校验优惠券信息
    @GET("shop/goods/getprice")
    Observable<Result<Goods>> getOrderPrice(@Query("gid") String gid, @Query("ispin") String ispin, @Query("unlock") String isUnlock, @Query("couponid") String id, @Query("interestid") String interestId, @Query("change") int change);

    //套餐购买 vip nadd
    @FormUrlEncoded
    @POST("shop/vip/add")
    Observable<Result<PayResult>> orderVipPay(@FieldMap Map<String, String> params,
                                              @Header("KY-UKEY") String key);

    //Vip购买列表 nadd
    @GET("shop/vip/list")
    Observable<Result<VipListEntity>> getVipGoodsList();

    //Vip详情 nadd
    @GET("shop/vip/get")
    Observable<Result<VipGoodsDetailRes>> getVipGoodsDetail(@Query("id") String id, @Query("ispin") String isPin);

    //购买订单零元检测
    @FormUrlEncoded
    @POST("/shop/order/zero")
    Observable<Result<Void>> orderZeroPay(@FieldMap Map<String, String> params, @Header("KY-UKEY") String ukey);

    //订单详情
    @Deprecated
    @GET("shop/power/detail")
    Observable<Result<ShopOrderDetail>> shopOrderDetail(@Query("id") String id);

    //销售订单详情
    @GET("shop/order/get")
    Observable<Result<OrderDetailEntity>> getOrderDetail(@Query("id") String id);

    // 新的订单详情
    @GET("plats/order/detail")
    Observable<Result<NewOrderDetailEntity>> getNewOrderDetail(@Query("id") String id);

    // 获取老师指定课程列表
    @GET("shop/card/index")
    Observable<Result<PatternList<PayOfflineGrade>>> getCourseGradeList();

    // 验证课程卡兑换码
    @GET("shop/card/verify")
    Observable<Result<CourseCardVerifyResult>> courseNumberVerify(@Query("code") String courseNumber);

    // 获取课程卡详情
    @GET("shop/card/get")
    Observable<Result<CourseCardResult>> getCourseCardDetail(@Query("code") String courseNumber);

    // 激活卡
    @FormUrlEncoded
    @POST("shop/card/active")
    Observable<Result<CourseCardActiveResult>> courseActive(@FieldMap Map<String, String> params, @Header("KY-UKEY") String ukey);


    // 购物车商品列表
    @GET("plats/shoppingcart/list")
    Observable<Result<ShoppingListEntity>> getShoppingList();

    // 删除课程
    @FormUrlEncoded
    @POST("plats/shoppingcart/remove")
    Observable<Result<Object>> deleteCourses(@FieldMap TreeMap<String, String> params, @Header("KY-UKEY") String ukey);

    // 计算购物车
    @FormUrlEncoded
    @POST("plats/compute/cartcompute")
    Observable<Result<ShoppingCartComputeInfo>> shoppingCartCompute(@FieldMap TreeMap<String, String> params, @Header("KY-UKEY") String ukey);

    // 创建订单
    @FormUrlEncoded
    @POST("plats/order/create")
    Observable<Result<OrderCreateInfoEntity>> OrderCreate(@FieldMap TreeMap<String, String> params, @Header("KY-UKEY") String ukey);

    // 购物车订单信息
    @GET("plats/order/prepare")
    Observable<Result<OrderPrepareInfoEntity>> orderPrepare(@Query("choosegoods") String choosegoods);

    // 商品详情请求
    @FormUrlEncoded
    @POST("plats/order/nget")
    Observable<Result<Goods>> getGoodsDetailForCoinStore(@FieldMap Map<String, String> params, @Header("KY-UKEY") String key);

    // 提交订单
    @FormUrlEncoded
    @POST("plats/order/add")
    Observable<Result<PayResult>> orderPayForCoinStore(@FieldMap Map<String, String> params,
                                                       @Header("KY-UKEY") String key);

    // 积分兑换
    @FormUrlEncoded
    @POST("plats/scores/pay")
    Observable<Result<Void>> coinPay(@FieldMap Map<String, String> params,
                                     @Header("KY-UKEY") String key);
}
