package com.ixlatra.pushsdk.method;

import android.content.Context;

import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.ResultCode;

/**
 * Stand-in for the push SDK's callback to the app.
 */
public interface IPushCallback {

    void onBind(Context context, boolean isSuccess, ResultCode rc);

    void onUnbind(Context context, boolean isSuccess, ResultCode rc);

    void onReceiveClientId(Context context, String cid);

    /**
     * A pass-through message, not shown as a notification.
     */
    void onCustomMessage(Context context, PushMsgEntity entity);

    void onMessage(Context context, PushMsgEntity entity);

    void onMessageClicked(Context context, PushMsgEntity entity);
}
