package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ Connect SDK's entry point. Sign-in and sharing go through the QQ app, which
 * this device doesn't have: login and both shares report "QQ is not installed" to their listener on
 * the main thread, and a result coming back to an activity is a cancel. The session a caller sets
 * from a token it holds is kept and checked for expiry.
 */
public class Tencent {

    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    private static final String QQ_NOT_INSTALLED = "QQ is not installed";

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
        reportNotInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportNotInstalled(listener);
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
     * With no QQ app there is no result to read, so the listener hears a cancel.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        listener.onCancel();
        return true;
    }
}
