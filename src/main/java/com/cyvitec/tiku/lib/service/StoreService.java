package com.cyvitec.tiku.lib.service;

import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.store.ExchangePropResult;
import com.cyvitec.tiku.lib.entity.store.ExchangeStoreRes;
import com.cyvitec.tiku.lib.entity.store.SafflowerConsumptionDetailsRes;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 星小花商店的相关接口
 */

public interface StoreService {

    // 获取星小花商店商品列表
    @GET("homeland/shop/list")
    Observable<Result<ExchangeStoreRes>> getFlowerStoreList(@Query("uid") String uid, @Query("psize") int psize, @Query("skip") int skip);


    // 星花消费明细
    @GET("homeland/shop/exlog")
    Observable<Result<SafflowerConsumptionDetailsRes>> getExLog(@Query("psize") String psize, @Query("skip") String skip, @Query("uid") String uid);


    // 星花兑换商品
    @FormUrlEncoded
    @POST("homeland/shop/exchange")
    Observable<Result<ExchangePropResult>> exchangePropAction(@FieldMap Map<String, String> params, @Header("KY-UKEY") String ukey);


    // 卖出商品
    @FormUrlEncoded
    @POST("homeland/shop/sale")
    Observable<Result<ExchangePropResult>> saleGoods(@FieldMap Map<String, String> params, @Header("KY-UKEY") String ukey);

}
