package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ Connect SDK's entry point. Sharing goes through the QQ app: when the phone
 * has QQ's package, a share starts QQ with the share's fields for a result, and QQ's answer, read
 * back by onActivityResultData, reaches the caller's listener; without QQ, both shares report
 * "QQ is not installed" to their listener on the main thread. Login always reports that. The
 * session a caller sets from a token it holds is kept and checked for expiry.
 */
public class Tencent {

    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    private static final String QQ_NOT_INSTALLED = "QQ is not installed";
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /** Request codes of the two shares, as the caller's onActivityResult tells them apart. */
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    /** QQ's answer: an error code (0 when shared), its message and the response as JSON text. */
    public static final String KEY_ERROR_CODE = "key_error_code";
    public static final String KEY_ERROR_MSG = "key_error_msg";
    public static final String KEY_RESPONSE = "key_response";

    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void logout(Context context) {
        token.setAccessToken(null, 0);
        token.setOpenId(null);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        reportNotInstalled(listener);
        return ERROR_QQ_NOT_INSTALLED;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, "share_to_qq", REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, "share_to_qzone", REQUEST_QZONE_SHARE);
    }

    /** Hands the share's fields to QQ's share screen; its answer comes back to the activity. */
    private static void share(Activity activity, Bundle params, IUiListener listener, String action, int requestCode) {
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            reportNotInstalled(listener);
            return;
        }
        Intent request = new Intent(QQ_PACKAGE + "." + action)
                .setClassName(QQ_PACKAGE, QQ_PACKAGE + ".ShareActivity")
                .putExtras(params)
                .putExtra("appPackage", activity.getPackageName());
        activity.startActivityForResult(request, requestCode);
    }

    private static void reportNotInstalled(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, QQ_NOT_INSTALLED, null));
            }
        });
    }

    /**
     * Sets the session's token; expiresIn is in seconds from now.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        long expireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
        token.setAccessToken(accessToken, expireTime);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    /**
     * When the token runs out, in milliseconds since the epoch.
     */
    public long getExpiresIn() {
        return token.getExpireTimeMillis();
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    /**
     * Reads QQ's answer to a share: a cancel, or no answer, is a cancel; a non-zero error code is
     * an error; otherwise the response is complete.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        int errorCode = data.getIntExtra(KEY_ERROR_CODE, 0);
        String response = data.getStringExtra(KEY_RESPONSE);
        if (errorCode != 0) {
            listener.onError(new UiError(errorCode, data.getStringExtra(KEY_ERROR_MSG), response));
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response == null ? "{}" : response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "QQ's response is not JSON", response));
        }
        return true;
    }
}
