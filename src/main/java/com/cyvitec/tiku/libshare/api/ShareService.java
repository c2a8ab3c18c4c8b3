/*
 * Retrofit interface for the WeChat OAuth token and profile calls, which take their full URL per
 * call through @Url, and for the app's share-detail lookup, which resolves against the Retrofit
 * base URL.
 */
package com.cyvitec.tiku.libshare.api;

import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.Share;
import com.cyvitec.tiku.lib.entity.WxToken;
import com.cyvitec.tiku.lib.entity.WxUser;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ShareService {

    /**
     * The checkCookie header is set per call; ShareServiceApi passes false for both WeChat calls.
     */
    @GET
    Observable<WxToken> wechatLogin(@Url String url, @QueryMap Map<String, String> map, @Header("checkCookie") boolean checkCookie);

    @GET
    Observable<WxUser> wechatUserInfo(@Url String url, @QueryMap Map<String, String> map, @Header("checkCookie") boolean checkCookie);

    //获取分享；：API(/misc/share/get)，参数（tid,src,cid)
    @GET("misc/share/get")
    Observable<Result<Share>> getShareDetail(@Query("tid") String tid, @Query("src") String src, @Query("cid") String cid);

}
