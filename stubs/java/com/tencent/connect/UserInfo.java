package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Stand-in for the QQ Connect SDK's profile request. The profile lives on QQ's servers, which
 * can't be reached here, so the listener hears an error on the main thread.
 */
public class UserInfo {

    public static final int ERROR_SERVICE_UNAVAILABLE = -2;

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        final String message = token != null && token.isSessionValid()
                ? "QQ user service is not available" : "QQ session is not valid";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_SERVICE_UNAVAILABLE, message, null));
            }
        });
    }
}
