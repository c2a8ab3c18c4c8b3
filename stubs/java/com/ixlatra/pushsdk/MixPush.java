package com.ixlatra.pushsdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.method.IPushCallback;
import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.PushVendor;
import com.ixlatra.pushsdk.model.ResultCode;
import com.ixlatra.pushsdk.utils.PushLogUtils;
import com.ixlatra.pushsdk.utils.SharedPreferencesUtils;
import com.ixlatra.pushsdk.vender.vivo.VivoPush;

import java.util.UUID;

/**
 * Stand-in for the push SDK's entry point. It gives the app a client id that lasts across starts,
 * keeps the user binding, and on a vivo phone starts vivo push. No push server is reachable here,
 * so no messages arrive.
 */
public class MixPush {

    private static final String TAG = "MixPush";
    private static final String KEY_CLIENT_ID = "key_client_id";

    private static volatile MixPush instance;

    private Context mContext;
    private IPushCallback mCallback;
    private String mLogPath;
    private String mClientId;
    private String mUserId;

    public static MixPush getInstance() {
        if (instance == null) {
            synchronized (MixPush.class) {
                if (instance == null) {
                    instance = new MixPush();
                }
            }
        }
        return instance;
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * Starts push: the client id is read or made, handed to onReceiveClientId, and the vivo channel
     * is registered on a vivo phone.
     */
    public void startPushSdk(Context context, IPushCallback callback, String logPath, boolean debuggable) {
        mContext = context.getApplicationContext();
        mCallback = callback;
        mLogPath = logPath;
        PushLogUtils.turnOnLog(debuggable);
        mClientId = (String) SharedPreferencesUtils.getParam(mContext, KEY_CLIENT_ID, "");
        if (TextUtils.isEmpty(mClientId)) {
            mClientId = UUID.randomUUID().toString().replace("-", "");
            SharedPreferencesUtils.setParam(mContext, KEY_CLIENT_ID, mClientId);
        }
        PushLogUtils.i(TAG, "startPushSdk cid=" + mClientId + " log=" + mLogPath);
        if (mCallback != null) {
            mCallback.onReceiveClientId(mContext, mClientId);
        }
        if ("vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            VivoPush.getInstance().register(mContext, debuggable, new IInternalPushCallback() {
                @Override
                public void onRegister(Context context, String token, PushVendor vendor) {
                    PushLogUtils.i(TAG, "vendor " + vendor + " token=" + token);
                }

                @Override
                public void onUnRegister(Context context, PushVendor vendor) {
                    PushLogUtils.i(TAG, "vendor " + vendor + " unregistered");
                }

                @Override
                public void onMessageClicked(Context context, PushMsgEntity entity) {
                    if (mCallback != null) {
                        mCallback.onMessageClicked(context, entity);
                    }
                }
            });
        }
    }

    /**
     * Binds this client id to the app and the user. Fails before startPushSdk or without an app id
     * and key.
     */
    public void bindUser(String appId, String appKey, String userId, String userTag, String deviceId, String appVersion) {
        if (mContext == null) {
            return;
        }
        boolean ok;
        ResultCode rc;
        if (TextUtils.isEmpty(mClientId)) {
            ok = false;
            rc = new ResultCode(ResultCode.NOT_STARTED, "push not started");
        } else if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            ok = false;
            rc = new ResultCode(ResultCode.PARAM_ERROR, "appId or appKey empty");
        } else {
            mUserId = TextUtils.isEmpty(userId) ? deviceId : userId;
            ok = true;
            rc = new ResultCode(ResultCode.SUCCESS, "bound " + mUserId + " (" + appVersion + ")");
        }
        PushLogUtils.i(TAG, "bindUser " + rc);
        if (mCallback != null) {
            mCallback.onBind(mContext, ok, rc);
        }
    }

    public String getClientId() {
        return mClientId;
    }
}
