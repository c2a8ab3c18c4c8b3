/*
 * Wraps ShareService with the parameters each endpoint needs: the WeChat code-for-token exchange,
 * the WeChat profile fetch and the share-detail lookup. The WeChat calls subscribe on the io
 * scheduler and deliver there unless the caller switches threads. The share-detail call also
 * delivers its result on the Android main thread.
 */
package com.cyvitec.tiku.libshare.api;

import android.text.TextUtils;

import com.cyvitec.tiku.BuildConfig;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.Share;
import com.cyvitec.tiku.lib.entity.WxToken;
import com.cyvitec.tiku.lib.entity.WxUser;
import com.cyvitec.tiku.util.SignUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class ShareServiceApi {

    /**
     * WeChat's sign-in API; a build that names its own server (BuildConfig.BASE_URL) finds it
     * there, under weixin/, as it finds the app's API.
     */
    private static final String WECHAT_API = TextUtils.isEmpty(BuildConfig.BASE_URL)
            ? "https://api.weixin.qq.com/" : BuildConfig.BASE_URL + "weixin/";

    /**
     * Created once in the constructor from the injected Retrofit instance.
     */
    ShareService shareService;

    @Inject
    public ShareServiceApi(Retrofit retrofit) {
        this.shareService = retrofit.create(ShareService.class);
    }


    public Observable<WxToken> wechatLogin(String code) {
        // OAuth code exchange: the one-time code plus app id, secret and grant_type
        // "authorization_code".
        String url = WECHAT_API + "sns/oauth2/access_token";
        Map<String, String> maps = new HashMap<>();
        maps.put("code", code);
        maps.put("appid", SignUtil.getWeixinAppId());
        maps.put("secret", SignUtil.getWeixinAppSecret());
        maps.put("grant_type", "authorization_code");
        return shareService.wechatLogin(url, maps, false)
                .subscribeOn(Schedulers.io());
    }

    public Observable<WxUser> wechatUserInfo(String token, String openid) {
        // Needs the access token and openid from a previous wechatLogin result.
        String url = WECHAT_API + "sns/userinfo";
        Map<String, String> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("openid", openid);
        return shareService.wechatUserInfo(url, maps, false)
                .subscribeOn(Schedulers.io());
    }

    //获取分享；：API(/misc/share/get)，参数（tid,src,cid)
    public Observable<Result<Share>> getShareDetail(String tid, String src, String cid) {
        // Retrofit leaves out a null query value, so turning null into "" keeps src in the request
        // as an empty parameter; tid and cid are passed on as given.
        if (TextUtils.isEmpty(src)) {
            src = "";
        }
        return shareService.getShareDetail(tid, src, cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
