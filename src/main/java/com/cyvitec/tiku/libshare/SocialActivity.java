/*
 * Runs one QQ action per launch, chosen by the integer "socialType" extra: 2 signs in with QQ, 3
 * shares to a QQ friend and 4 shares to QZone. Login goes from the SDK login call through
 * loginListener, which stores the returned token and openid on mTencent, then fetches the profile
 * and posts an EvAuthLogin on RxBus. Shares go through qShareListener, which posts an EvShare on
 * success. The SDK sends its results back through onActivityResult, which routes each request code
 * to the matching listener, and the listeners finish the activity on completion, error or cancel.
 */
package com.cyvitec.tiku.libshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.connect.common.Constants;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.lib.entity.AuthAccount;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvAuthLogin;
import com.cyvitec.tiku.lib.util.rxbus.EvShare;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.util.SignUtil;
import com.cyvitec.tiku.wxapi.BaseAuthActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登录
 */
public class SocialActivity extends BaseAuthActivity {
    public static final String TAG = "SocialActivity";
    /**
     * Starts a flow that needs no share payload, such as QQ login (type 2).
     */
    public static void actionLaunch(Context context,int socialType) {
        Intent intent = new Intent(context,SocialActivity.class);
        intent.putExtra("socialType",socialType);
        context.startActivity(intent);
    }
    /**
     * Starts a share flow; the scene travels as a Parcelable under "share" and is read back in
     * onCreate for types 3 and 4.
     */
    public static void actionLaunch(Context context, SocialShareScene scene, int socialType) {
        Intent intent = new Intent(context,SocialActivity.class);
        intent.putExtra("share",scene);
        intent.putExtra("socialType",socialType);

        context.startActivity(intent);
    }


    /**
     * Only created for login; the share methods create their own Tencent instances, so this stays
     * null during a share.
     */
    private Tencent mTencent;
    /**
     * Kept as a field because qShareListener reads its token, shareType and extension map when a
     * share completes.
     */
    SocialShareScene shareScene;
    /**
     * Read again in onActivityResult to decide whether request code 11101 belongs to a login.
     */
    int socialType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than 2, 3 or 4, including the -1 default when the extra is missing,
        // matches no case and starts no flow.
        socialType = getIntent().getIntExtra("socialType",-1);
        Logger.i(TAG,"onCreate socialType " + socialType);
        switch (socialType){
            case 2://QQ登录
                showLoading();
                mTencent = Tencent.createInstance(SignUtil.getQqAppId(), getApplicationContext());
                // Ends any earlier session on this instance before a fresh login that asks for the
                // "all" scope.
                mTencent.logout(SocialActivity.this);
                mTencent.login(SocialActivity.this, "all", loginListener);
                break;
            case 3://QQ好友分享
                // Both share types read the same Parcelable scene that the three-argument
                // actionLaunch put in the intent.
                shareScene = getIntent().getParcelableExtra("share");
                shareToQQ(shareScene);
                break;
            case 4://QQ空间分享
                shareScene = getIntent().getParcelableExtra("share");
                shareToQZone(shareScene);
                break;
        }
    }


    /**
     * Shared by the QQ and QZone shares, so a result from either target is reported the same way.
     */
    private IUiListener qShareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            Logger.i(TAG, "SocialShareProxy#qShareListener onComplete");
            // Builds the event from the scene that started this share; other screens receive it
            // through RxBus.
            EvShare share = new EvShare(shareScene.token);
            share.shareType = String.valueOf(shareScene.shareType);
            Map<String, String> extenstion = shareScene.extenstion;
            if (extenstion != null) {
                share.src = extenstion.get("src");
                // An absent or empty "cid" becomes "0": the extension map {"src":"home"} gives src
                // "home" and cid "0". With no extension map, both fields stay as EvShare sets
                // them.
                share.cid = TextUtils.isEmpty(extenstion.get("cid")) ? "0" : extenstion.get("cid");
            }
            RxBus.getDefault().post(share);
            MessageToast.showToast("分享成功");
            finish();
        }

        @Override
        public void onError(UiError e) {
            // Errors and cancels only log and close; no event is posted, so RxBus subscribers hear
            // only about completed shares.
            Logger.i(TAG, "SocialShareProxy#qShareListener onError :" + e.errorCode + " " + e.errorMessage + " " + e.errorDetail);
            finish();
        }

        @Override
        public void onCancel() {
            Logger.i(TAG, "SocialShareProxy#qShareListener onCancel");
            finish();
        }
        @Override
        public void onWarning(int i) {

        }
    };


    /**
     * Packs the scene into a default-type QQ share: title, summary, target URL, one image URL and
     * the app name.
     */
    public void shareToQQ(SocialShareScene scene) {
        final String appName = scene.appName;
        final String title = scene.title;
        final String desc = scene.desc;
        final String url = scene.url;
        String thumbnail = scene.thumbnail;
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, desc);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, thumbnail);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, appName);
        // Uses a new SDK instance with the same app id rather than mTencent; the result comes back
        // through onActivityResult to qShareListener.
        Tencent.createInstance(SignUtil.getQqAppId(), mContext).shareToQQ((Activity) mContext, params, qShareListener);
    }

    /**
     * Takes the same fields as shareToQQ minus the app name, but QZone takes the image as a list.
     */
    public void shareToQZone(SocialShareScene scene) {
        final String title = scene.title;
        final String desc = scene.desc;
        final String url = scene.url;
        String thumbnail = scene.thumbnail;
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, desc);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        // Holds just the one thumbnail; a null thumbnail is still added as a list entry.
        ArrayList<String> imgList = new ArrayList<>();
        imgList.add(thumbnail);
        params.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, imgList);
        Tencent.createInstance(SignUtil.getQqAppId(), mContext).shareToQzone((Activity) mContext, params, qShareListener);
    }

    /**
     * BaseUiListener screens out null and empty responses, and this override handles a non-empty
     * one.
     */
    IUiListener loginListener = new BaseUiListener(this) {
        @Override
        protected void doComplete(JSONObject values) {
            Logger.i(TAG,"AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            // The SDK can answer after the user has left; a finishing activity skips the token
            // setup and the profile request.
            if (isFinishing()) {
                return;
            }
            // Order matters: getQQUserinfo returns early unless mTencent reports a valid session,
            // which depends on the token and openid set here.
            initOpenidAndToken(values);
            getQQUserinfo();
        }
    };

    /**
     * Static, and holds the activity only through a WeakReference, so a pending SDK callback does
     * not by itself keep a destroyed activity in memory.
     */
    private static class BaseUiListener implements IUiListener {
        WeakReference<SocialActivity> object;

        public BaseUiListener(SocialActivity object) {
            this.object = new WeakReference<>(object);
        }

        @Override
        public void onComplete(Object response) {
            // A null response and an empty JSON object both count as a failed login: a toast, then
            // hide loading and finish.
            if (null == response) {
                MessageToast.showToast("登录失败", Toast.LENGTH_SHORT);
                Logger.i(TAG,"result null . login fail...");
                closeActivity();
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                MessageToast.showToast("登录失败", Toast.LENGTH_SHORT);
                Logger.i(TAG,"result null . login fail...");
                closeActivity();
                return;
            }
            Logger.i(TAG,"login success...");
            doComplete((JSONObject) response);
        }

        /**
         * Hook for subclasses, reached only with a non-empty JSON object; the base version does
         * nothing.
         */
        protected void doComplete(JSONObject values) {

        }

        /**
         * Does nothing if the activity has already been collected.
         */
        private void closeActivity() {
            SocialActivity activity = object != null ? object.get() : null;
            if (activity != null) {
                activity.hideLoading();
                activity.finish();
            }
        }

        @Override
        public void onError(UiError e) {
            // If the activity is gone there is nothing to close, so the error is dropped without a
            // toast.
            SocialActivity activity = null;
            if (object != null) {
                activity = object.get();
            }
            if (activity == null) {
                return;
            }
            activity.hideLoading();
            Logger.i(TAG,"login onError...code=" + e.errorCode);
            MessageToast.showToast("授权失败", Toast.LENGTH_LONG);
            activity.finish();
        }

        @Override
        public void onCancel() {
            SocialActivity activity = null;
            if (object != null) {
                activity = object.get();
            }
            if (activity == null) {
                return;
            }
            activity.hideLoading();
            Logger.i(TAG,"onCancel");
            activity.finish();
        }
        @Override
        public void onWarning(int i) {

        }

    }

    /**
     * Reads the access token, expiry and openid from the login response and stores them on
     * mTencent only when all three are non-empty.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        // getString throws for a missing key; the catch below swallows it and leaves mTencent
        // without that token.
        try {
            String token = jsonObject.getString(Constants.PARAM_ACCESS_TOKEN);
            String expires = jsonObject.getString(Constants.PARAM_EXPIRES_IN);
            String openId = jsonObject.getString(Constants.PARAM_OPEN_ID);
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }
    /**
     * Requests the QQ profile with the session token; on success it posts an EvAuthLogin with
     * token, expiry, openid, nickname and avatar URL, then finishes.
     */
    private void getQQUserinfo() {
        if(mTencent == null || !mTencent.isSessionValid()){
            return;
        }
        UserInfo info = new UserInfo(mContext.getApplicationContext(), mTencent.getQQToken());
        info.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject json = (JSONObject) response;
                String name = null;
                String figureUrl = null;
                // Each profile field is optional: a missing or unreadable value stays null and the
                // login is still posted.
                if (json.has("nickname")) {
                    try {
                        name = json.getString("nickname");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger.i(TAG,"解析名字异常");
                    }
                }
                // The "figureurl" key gates the read, but the value taken is "figureurl_qq_2"; if
                // that key is absent, the exception is caught and figureUrl stays null.
                if (json.has("figureurl")) {
                    try {
                        figureUrl = json.getString("figureurl_qq_2");
                    } catch (JSONException e) {
                        Logger.i(TAG,"解析头像异常");
                    }
                }
                hideLoading();
                // Token, expiry and openid are read back from mTencent as initOpenidAndToken
                // stored them; the expiry becomes a string and the provider is tagged "qq".
                AuthAccount authAccount = new AuthAccount(mTencent.getAccessToken(), String.valueOf(mTencent.getExpiresIn()), mTencent.getOpenId(), "qq", name, figureUrl);
                RxBus.getDefault().post(new EvAuthLogin(authAccount));
                finish();
            }

            @Override
            public void onError(UiError e) {
                // A profile failure is reported as an authorization failure, and no EvAuthLogin is
                // posted.
                hideLoading();
                Logger.i(TAG,"login onError..." + e);
                MessageToast.showToast("授权失败", Toast.LENGTH_LONG);
                finish();
            }

            @Override
            public void onCancel() {
                hideLoading();
                MessageToast.showToast("QQ授权失败", Toast.LENGTH_SHORT);
                finish();
            }
            @Override
            public void onWarning(int i) {

            }
        });
    }

    /**
     * The Tencent SDK returns login and share results through this callback, and they must be
     * handed back to the SDK with the right listener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11101/10102: QQ login results; 10104/10103: QZone/QQ share results
        if ((socialType == 2 && requestCode == 11101) || requestCode == 10102) {
            // Login results are forwarded only once a login instance exists.
            if (mTencent != null && loginListener != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
            }
        } else if (requestCode == 10104 || requestCode == 10103) {
            // Share results go to qShareListener whatever socialType is.
            Tencent.onActivityResultData(requestCode, resultCode, data, qShareListener);
        }
    }
}
