/*
 * Runs one WeChat action and then finishes. Launched with type 1, it starts a WeChat login
 * authorization; with type 2, it builds and sends a share message; and as the WeChat callback
 * target, it receives results in onResp. A login reply is checked against a random state held in a
 * static field, its code is exchanged for a token and then a user profile through ShareServiceApi,
 * and the result is posted on RxBus as EvAuthLogin. A share reply posts the EvShare decoded from
 * the request's transaction string. Each onResp outcome ends in finish(), which also hides the
 * loading dialog.
 */
package com.cyvitec.tiku.wxapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.SocialUtils;
import com.cyvitec.tiku.core.util.media.BitmapUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.AuthAccount;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.lib.entity.WxToken;
import com.cyvitec.tiku.lib.entity.WxUser;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvAuthLogin;
import com.cyvitec.tiku.lib.util.rxbus.EvShare;
import com.cyvitec.tiku.lib.util.rxbus.EvWechatAuthErr;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libshare.R;
import com.cyvitec.tiku.libshare.api.ShareServiceApi;
import com.cyvitec.tiku.util.SignUtil;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Map;

import javax.inject.Inject;

@Route(path = "/libshare/wxentry")
public class WXEntryActivity extends BaseAuthActivity implements IWXAPIEventHandler {
    public static final String TAG = "WXEntryActivity";
    /**
     * Static because the instance that sends the auth request finishes right away, so the reply
     * reaches a different instance. onResp clears the state on every login reply.
     */
    private static String wechatAuthState;
    /**
     * Created and registered by reToWx on each onCreate.
     */
    private IWXAPI api;

    @Inject
    ShareServiceApi shareServiceApi;

    @Autowired(name = "type")
    public int type;

    @Autowired(name = "share")
    public SocialShareScene shareScene;


    /**
     * Launches with only a type. It fits type 1, because type 2 needs the share extra that only
     * the other overload supplies.
     */
    public static void actionLaunch(Context context, int type) {
        Intent intent = new Intent(context, WXEntryActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Used for sharing: type 2 reads shareScene from the "share" extra, and shareScene.token
     * becomes the token of the posted share event.
     */
    public static void actionLaunch(Context context, SocialShareScene shareScene, int type) {
        Intent intent = new Intent(context, WXEntryActivity.class);
        intent.putExtra("share", shareScene);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            finish();
            return;
        }
        // A missing extra gives -1, which matches neither branch below, so the Intent is left to
        // the handleIntent call in reToWx, which can call back onReq or onResp.
        type = getIntent().getIntExtra("type", -1);
        Logger.i(TAG, "oncreate  shareType=" + type);
        // Injection has to come after super.onCreate, which builds mActivityComponent, and before
        // any use of shareServiceApi.
        mActivityComponent.inject(this);
        // Runs before the branches because both initWechatLogin and the share subscriber call api.
        reToWx();
        if (type == 1) {
            //登录界面 授权
            initWechatLogin();
        } else if (type == 2) {
            // Type 2 needs the share extra, because shareScene and its token are read right after
            // this line.
            shareScene = getIntent().getParcelableExtra("share");
            showLoading();
            shareToWeChat(shareScene, shareScene.token);
        }

    }

    /**
     * Loads the thumbnail bytes on an io thread, then builds and sends the WeChat message on the
     * main thread. Because the chain is bound to DESTROY, an activity that has already been
     * destroyed never receives the bytes.
     */
    @SuppressLint("CheckResult")
    public void shareToWeChat(final SocialShareScene shareScene, final String token) {
        Observable.create(new ObservableOnSubscribe<byte[]>() {
            @Override
            public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
                byte[] para = null;

                // Thumbnails starting with "http" are fetched through Glide at 200 by 200 pixels;
                // get() blocks, and Glide refuses it on the main thread, which is why this runs on
                // Schedulers.io().
                if (!TextUtils.isEmpty(shareScene.thumbnail) &&
                        (shareScene.thumbnail.startsWith("http")
                                || shareScene.thumbnail.startsWith("https"))) {
                    //网络图片
                    Bitmap bmp = null;
                    try {
                        bmp = Glide.with(mContext).asBitmap().load(shareScene.thumbnail).into(200, 200).get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block picks the bytes whether or not the load threw: the
                        // loaded bitmap when there is one, otherwise the default share image from
                        // SocialUtils.
                        if (bmp != null) {
                            para = SocialUtils.bmpToByteArray(bmp, false);
                        } else {
                            para = SocialUtils.getDefaultShareImage(mContext);
                        }
                    }
                } else if (!TextUtils.isEmpty(shareScene.thumbnail) &&
                        new File(shareScene.thumbnail).exists()) {
                    //存在sdcard上 本地图片
                    Bitmap bmp = BitmapUtil.decodeBitmap(shareScene.thumbnail,
                            DeviceUtil.getScreenW(WXEntryActivity.this.mContext),
                            DeviceUtil.getScreenH(WXEntryActivity.this.mContext));
                    // A local file that fails to decode falls back to the ic_launcher mipmap
                    // resource.
                    if (bmp == null)
                        bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    para = SocialUtils.bmpToByteArray(bmp, true);
                } else {
                    // An empty thumbnail, or a path that is neither http nor an existing file,
                    // uses the default share image.
                    para = SocialUtils.getDefaultShareImage(mContext);
                }

                //压缩图片
                para = SocialUtils.compressBitmap(para, 32);
                // Checked after the slow load and compression, so nothing is emitted once the
                // DESTROY binding has disposed the stream.
                if (emitter.isDisposed())
                    return;
                emitter.onNext(para);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] para) throws Exception {
                        WXMediaMessage msg = new WXMediaMessage();
                        // shareMediaObject 0 sends a web page link with a title and description,
                        // and 1 sends the image at the thumbnail path; any other value leaves
                        // mediaObject unset.
                        if (shareScene.shareMediaObject == 0) {
                            msg.mediaObject = new WXWebpageObject(shareScene.url);
                            msg.title = shareScene.title;
                            msg.description = shareScene.desc;
                        } else if (shareScene.shareMediaObject == 1) {
                            // For image shares the thumbnail string is also the image path, so an
                            // empty one stops the share with a toast.
                            if (TextUtils.isEmpty(shareScene.thumbnail)) {
                                MessageToast.showToast("分享微信的图片不能为空");
                                WXEntryActivity.this.finish();
                                return;
                            } else {
                                WXImageObject wxImage = new WXImageObject();
                                wxImage.imagePath = shareScene.thumbnail;
                                msg.mediaObject = wxImage;
                            }
                        }
                        // In both cases the compressed bytes become the preview thumbnail.
                        msg.thumbData = para;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The share's token, type, src and cid are serialized into
                        // req.transaction. WeChat returns that string in onResp, where it is
                        // decoded back into an EvShare and posted.
                        EvShare evShare=new EvShare(shareScene.token);
                        evShare.shareType=String.valueOf(shareScene.shareType);
                        Map<String,String> ext=shareScene.extenstion;
                        if(ext!=null){
                            evShare.src=ext.get("src");
                            // An empty or absent cid becomes "0"; when the extension map is null,
                            // src and cid stay unset.
                            evShare.cid=TextUtils.isEmpty(ext.get("cid"))?"0":ext.get("cid");
                        }
                        req.transaction = GsonUtil.GsonString(evShare);
                        req.message = msg;
                        // isShareCircle selects the timeline scene; otherwise the message goes to
                        // a chat session.
                        req.scene = shareScene.isShareCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                        // Finishes straight after sending; the share result arrives later through
                        // onResp.
                        finish();
                    }
                });
    }

    /**
     * Must run before any use of api. It creates and registers the WeChat API with the app id from
     * SignUtil, then passes the launching Intent to it, so a callback Intent reaches onReq or
     * onResp.
     */
    private void reToWx() {
        api = WXAPIFactory.createWXAPI(getApplicationContext(), SignUtil.getWeixinAppId(), false);
        api.registerApp(SignUtil.getWeixinAppId());
        api.handleIntent(getIntent(), this);
    }


    /**
     * Without WeChat installed, this shows a toast and finishes. Otherwise it sends a
     * snsapi_userinfo auth request carrying a fresh random state and finishes; onResp accepts the
     * reply only if it carries that same state.
     */
    private void initWechatLogin() {
        Logger.i(TAG, "weixing login");
        if (!api.isWXAppInstalled()) {
            MessageToast.showToast("未安装微信，请安装后使用", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // 130 random bits written in base 32 give at most 26 characters (32^26 = 2^130). Each new
        // login attempt overwrites any earlier pending state.
        wechatAuthState = new BigInteger(130, new SecureRandom()).toString(32);
        req.state = wechatAuthState;
        api.sendReq(req);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.i(TAG, "onNewIntent");
        // setIntent keeps getIntent() in step with the newest Intent for this reused instance
        // before the Intent goes to the API.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    //微信发送请求到app的回调
    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming WeChat requests are only logged by type; nothing else happens, and the activity
        // stays open.
        Logger.i(TAG, "req--->" + baseReq.getType());
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                Logger.i(TAG, "微信 COMMAND_GETMESSAGE_FROM_WX:3");
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                Logger.i(TAG, "微信  COMMAND_SHOWMESSAGE_FROM_WX:4");
                break;
            default:
                break;
        }
    }

    //app发送消息给微信，处理返回消息的回调

    @Override

    public void onResp(BaseResp resp) {
        Logger.i(TAG, "onResp---> code " + resp.errCode + " msg " + resp.errStr + " type " + resp.getType());
        // Any non-OK code finishes the activity; for response types 1 and 19 it first posts
        // EvWechatAuthErr with that code.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            if (resp.getType() == 1 || resp.getType() == 19) {
                RxBus.getDefault().post(new EvWechatAuthErr(resp.errCode));
            }
            hideLoading();
            finish();

        } else {
            // An OK response of type 1 is handled as the login reply; any other OK type is handled
            // as a share reply.
            if (resp.getType() == 1) {
                //登录成功 获取accesstoken
                String expectedState = wechatAuthState;
                // Cleared before the comparison, so a given state can match at most one reply.
                wechatAuthState = null;
                // A reply that is not a SendAuth.Resp, arrives with no pending state, or carries a
                // different state is reported as ERR_AUTH_DENIED, and its code is never used.
                if (!(resp instanceof SendAuth.Resp) || expectedState == null
                        || !expectedState.equals(((SendAuth.Resp) resp).state)) {
                    RxBus.getDefault().post(new EvWechatAuthErr(BaseResp.ErrCode.ERR_AUTH_DENIED));
                    hideLoading();
                    finish();
                    return;
                }
                // taskWechatLogin exchanges this authorization code for a token.
                String code = ((SendAuth.Resp) resp).code;
                taskWechatLogin(code);
            } else {
                // An empty transaction yields a null event; otherwise this is the EvShare that
                // shareToWeChat serialized.
                EvShare evShare = TextUtils.isEmpty(resp.transaction) ? null : GsonUtil.GsonToBean(resp.transaction, EvShare.class);

                RxBus.getDefault().post(evShare);
                MessageToast.showToast("分享成功", Toast.LENGTH_SHORT);
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        Logger.i(TAG, "onDestroy");

    }

    @Override
    public void finish() {
        // Each exit hides the dialog first, and overridePendingTransition(0, 0) then removes the
        // exit animation.
        hideLoading();
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 微信授权登录
     */
    private void taskWechatLogin(String token) {

        // Sends the authorization code, passed in as token, through ShareServiceApi. Success
        // continues to wechatUserInfo; an error shows a toast and finishes. The subscription is
        // dropped on DESTROY.
        shareServiceApi.wechatLogin(token)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WxToken>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseRxObserver<WxToken>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        hideLoading();
                        MessageToast.showToast("授权失败,再试一次");
                        finish();
                    }

                    @Override
                    protected void onSuccess(WxToken data) {
                        wechatUserInfo(data);
                    }
                });


    }

    /**
     * 微信授权成功，获取用户信息
     */
    private void wechatUserInfo(final WxToken token) {
        // Fetches the profile with the token's access_token and openid. On success, an AuthAccount
        // is built from access_token and expires_in plus the user's unionid, nickname and
        // headimgurl, tagged "weixin", and posted as EvAuthLogin.
        shareServiceApi.wechatUserInfo(token.access_token, token.openid)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WxUser>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseRxObserver<WxUser>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        hideLoading();
                        MessageToast.showToast("授权失败,再试一次");
                        finish();
                    }

                    @Override
                    protected void onSuccess(WxUser data) {
                        Logger.i(TAG, "getWeiXing userinfo ");
                        AuthAccount account = new AuthAccount(token.access_token, token.expires_in, data.unionid, "weixin", data.nickname, data.headimgurl);
                        RxBus.getDefault().post(new EvAuthLogin(account));
                        hideLoading();
                        finish();
                    }
                });
    }

}
