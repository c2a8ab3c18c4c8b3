/*
 * Drives QQ login and QQ/Qzone sharing through the Tencent SDK, with the flow chosen by the
 * "socialType" extra that onCreate reads: 2 logs in, 3 shares to QQ and 4 to Qzone. The SDK
 * answers through onActivityResult, which sends login request codes to authListener and share
 * codes to qqShareListener. A successful login passes through saveToken, then loginWithQq, and
 * ends by posting an AuthEvent. A completed share posts the scene's ShareEvent. Most callbacks
 * hide the loading indicator where they show it and finish the activity.
 */
package com.cyvitec.tiku.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.lib.entity.AuthAccount;
import com.cyvitec.tiku.lib.util.event.AuthEvent;
import com.cyvitec.tiku.lib.util.event.EventBus;
import com.cyvitec.tiku.lib.util.event.ShareEvent;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.activity.common.SocialShareScene;
import com.cyvitec.tiku.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialActivity extends BaseAuthActivity {

    /**
     * Holds the activity only through a WeakReference; closeActivity, onError and onCancel do
     * nothing once that reference is cleared.
     */
    private static class AuthListener implements IUiListener {
        WeakReference<SocialActivity> activityRef;

        public AuthListener(SocialActivity activty) {
            activityRef = new WeakReference<>(activty);
        }

        @Override
        public void onComplete(Object result) {
            // A null or empty JSON result counts as failure: a toast is shown and the activity
            // closes. Only a non-empty object reaches onAuthResult.
            if (result == null) {
                ToastUtil.show("登录失败", Toast.LENGTH_SHORT);
                LogUtil.d("SocialActivity", "result null . login fail...");
                closeActivity();
            } else {
                JSONObject jsonObject = (JSONObject) result;
                if (jsonObject != null && jsonObject.length() == 0) {
                    ToastUtil.show("登录失败", Toast.LENGTH_SHORT);
                    LogUtil.d("SocialActivity", "result null . login fail...");
                    closeActivity();
                } else {
                    LogUtil.d("SocialActivity", "login success...");
                    onAuthResult((JSONObject) result);
                }
            }
        }

        /**
         * Empty by default; authListener overrides it to handle a successful login result.
         */
        protected void onAuthResult(JSONObject jsonObject) {

        }

        private void closeActivity() {
            SocialActivity activity = activityRef != null ? activityRef.get() : null;
            if (activity != null) {
                activity.hideLoading();
                activity.finish();
            }
        }

        @Override
        public void onError(UiError uiError) {
            SocialActivity activity = null;
            if (activityRef != null) {
                activity = activityRef.get();
            }
            if (activity != null) {
                activity.hideLoading();
                LogUtil.d("SocialActivity", "login onError..." + uiError);
                ToastUtil.show("授权失败", Toast.LENGTH_LONG);
                activity.finish();
            }
        }

        @Override
        public void onCancel() {
            SocialActivity activity = null;
            if (activityRef != null) {
                activity = activityRef.get();
            }
            if (activity != null) {
                activity.hideLoading();
                LogUtil.d("SocialActivity", "onCancel");
                activity.finish();
            }
        }
    }

    private Tencent tencent;
    /**
     * Set in onCreate from the "socialType" extra, or -1 when the extra is absent.
     * onActivityResult also reads it.
     */
    int socialType;
    /**
     * Set only for share types 3 and 4. qqShareListener reads its event fields after a share
     * succeeds.
     */
    SocialShareScene shareScene;

    public static void start(Context context, int socialType) {
        Intent intent = new Intent(context, SocialActivity.class);
        intent.putExtra("socialType", socialType);
        context.startActivity(intent);
    }

    /**
     * The scene travels as a Parcelable under "share", which onCreate reads back for types 3 and
     * 4.
     */
    public static void startShare(Context context, SocialShareScene scene, int socialType) {
        Intent intent = new Intent(context, SocialActivity.class);
        intent.putExtra("share", scene);
        intent.putExtra("socialType", socialType);
        context.startActivity(intent);
    }

    /**
     * saveToken runs before loginWithQq because the user-info request is built from the tencent
     * instance that saveToken has just updated.
     */
    IUiListener authListener = new AuthListener(this) {
        @Override
        protected void onAuthResult(JSONObject jsonObject) {
            LogUtil.d("SocialActivity", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            saveToken(jsonObject);
            loginWithQq();
        }
    };

    /**
     * When tencent is null or its check fails, this returns without hiding the loading indicator
     * or finishing the activity.
     */
    private void loginWithQq() {
        if (tencent != null && tencent.a()) {
            new UserInfo(mContext.getApplicationContext(), tencent.f()).a(new IUiListener() {
                @Override
                public void onComplete(Object jsonObject) {

                    // The nickname and avatar stay null when the field is absent or unreadable.
                    // AuthAccount is still built with those nulls.
                    String nickName = null;
                    String imageUrl = null;
                    JSONObject jo = (JSONObject) jsonObject;
                    if (jo.has("nickname")) {
                        try {
                            nickName = jo.getString("nickname");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.d("SocialActivity", "解析名字异常");
                        }
                    }
                    if (jo.has("figureurl")) {
                        try {
                            imageUrl = jo.getString("figureurl_qq_2");
                        } catch (JSONException e) {
                            LogUtil.d("SocialActivity", "解析头像异常");
                        }
                    }
                    hideLoading();
                    // Combines values read from tencent with the "qq" provider label. Posting on
                    // EventBus hands the account to whatever listens for AuthEvent, and then this
                    // activity closes.
                    AuthAccount account = new AuthAccount(tencent.c(), String.valueOf(tencent.d()),
                            tencent.e(), "qq", nickName, imageUrl);
                    EventBus.getInstance().post(new AuthEvent(account));
                    finish();
                }

                @Override
                public void onError(UiError uiError) {
                    hideLoading();
                    LogUtil.d("SocialActivity", "login onError..." + uiError);
                    ToastUtil.show("授权失败", Toast.LENGTH_LONG);
                    finish();
                }

                @Override
                public void onCancel() {
                    SocialActivity.this.hideLoading();
                    ToastUtil.show("QQ授权失败", Toast.LENGTH_SHORT);
                    finish();
                }
            });
        }
    }

    private IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object jsonObject) {
            LogUtil.d("SocialActivity", "SocialShareProxy#qShareListener onComplete");
            // A ShareEvent carrying eventData and eventExtra is posted only when the scene has a
            // non-empty eventName. The toast and finish happen either way.
            if (shareScene != null && !TextUtils.isEmpty(shareScene.eventName)) {
                ShareEvent shareEvent = new ShareEvent(shareScene.eventName);
                shareEvent.data = shareScene.eventData;
                shareEvent.extra = shareScene.eventExtra;
                EventBus.getInstance().post(shareEvent);
            }

            ToastUtil.show("分享成功");
            finish();
        }

        @Override
        public void onError(UiError uiError) {
            // Error and cancel only log and finish: no ShareEvent is posted and no toast is shown.
            LogUtil.d("SocialActivity", "SocialShareProxy#qShareListener onError :" + uiError.a + " " + uiError.b + " " + uiError.c);
            finish();
        }

        @Override
        public void onCancel() {
            LogUtil.d("SocialActivity", "SocialShareProxy#qShareListener onCancel");
            finish();
        }
    };

    /**
     * Builds the share Bundle from the scene and creates a fresh Tencent instance for each share.
     * The cast requires mContext to be an Activity. The result comes back through onActivityResult
     * to qqShareListener.
     */
    public void shareToQq(SocialShareScene shareScene) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareScene.title);
        params.putString("summary", shareScene.summary);
        params.putString("targetUrl", shareScene.targetUrl);
        params.putString("imageUrl", shareScene.imageUrl);
        params.putString("appName", shareScene.appName);
        Tencent.createInstance("YOUR_QQ_APP_ID", mContext).a((Activity) mContext, params, qqShareListener);
    }

    /**
     * A missing field makes getString throw, which is caught here, so nothing is stored. Any empty
     * value also skips the two tencent calls.
     */
    public void saveToken(JSONObject jsonObject) {
        try {
            final String token = jsonObject.getString("access_token");
            final String expires = jsonObject.getString("expires_in");
            final String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                tencent.a(token, expires);
                tencent.a(openId);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Unlike shareToQq, this sends imageUrl as a one-element string list under the same key.
     */
    public void shareToQzone(SocialShareScene shareScene) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareScene.title);
        params.putString("summary", shareScene.summary);
        params.putString("targetUrl", shareScene.targetUrl);
        ArrayList<String> imagUrl = new ArrayList<>();
        imagUrl.add(shareScene.imageUrl);
        params.putStringArrayList("imageUrl", imagUrl);
        Tencent.createInstance("YOUR_QQ_APP_ID", mContext).b((Activity) mContext, params, qqShareListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ login results
        if (2 == socialType && requestCode == 11101 || requestCode == 10102) {
            if (tencent != null && authListener != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, authListener);
            }
        // QQ and Qzone share results
        } else if (requestCode == 10104 || requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }

    @Inject
    ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any code that could use apiService.
        mActivityComponent.inject(this);
        socialType = getIntent().getIntExtra("socialType", -1);
        LogUtil.d("SocialActivity", "onCreate socialType " + socialType);
        if (1 == socialType) {
            // type 1 needs no action here
        } else if (2 == socialType) {
            // The loading indicator is hidden later by the login callbacks.
            showLoading();
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
            tencent.a(this);
            tencent.a(this, "all", authListener);
        } else if (3 == socialType) {
            // Types 3 and 4 need the "share" extra from startShare; without it shareToQq or
            // shareToQzone dereferences a null scene.
            shareScene = getIntent().getParcelableExtra("share");
            shareToQq(shareScene);
        } else if (4 == socialType) {
            shareScene = getIntent().getParcelableExtra("share");
            shareToQzone(shareScene);
        }
    }
}
