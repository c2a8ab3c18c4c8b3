/*
 * Wraps the Retrofit StoreService for an exchange log query, the store list, and exchange and sale
 * actions. Each method schedules request work on the IO pool and delivers results on the main
 * thread. The exchange and sale calls put their arguments in a TreeMap and send it with the sign
 * that RequestHeaderUtil.postSign computes from that map.
 */
package com.cyvitec.tiku.base.api;

import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.store.ExchangePropResult;
import com.cyvitec.tiku.lib.entity.store.ExchangeStoreRes;
import com.cyvitec.tiku.lib.entity.store.SafflowerConsumptionDetailsRes;
import com.cyvitec.tiku.lib.service.StoreService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * 营养能量店的Api
 */
public class StoreServiceApi {

    StoreService service;

    @Inject
    public StoreServiceApi(Retrofit retrofit) {
        service = retrofit.create(StoreService.class);
    }

    public Observable<Result<SafflowerConsumptionDetailsRes>> getExLog(String token, String category, String page) {
        // token, category and page are all strings and are forwarded without checks.
        return service.getExLog(token, category, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 兑换接口
     * @param id    兑换id
     */
    public Observable<Result<ExchangePropResult>> exchangePropAction(String id, String model) {
        // Declared as Map but built as a TreeMap, so postSign sees id before uid; the model
        // argument is sent under the uid key.
        Map<String, String> map = new TreeMap<>();
        map.put("id", id);
        map.put("uid", model);
        return service.exchangePropAction(map, RequestHeaderUtil.postSign(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取红花兑换列表数据
     */
    public Observable<Result<ExchangeStoreRes>> getFlowerStoreList(String tab,int vip,int subversion_id){
        // vip and subversion_id are ints forwarded as given, with tab first.
        return service.getFlowerStoreList(tab,vip,subversion_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<ExchangePropResult>> salePropAction(String ids , String model){
        // ids is one string; it goes in with model under uid, and the TreeMap orders ids before
        // uid.
        Map<String, String> map = new TreeMap<>();
        map.put("ids",ids);
        map.put("uid", model);
        return service.saleGoods(map, RequestHeaderUtil.postSign(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
