package com.ixlatra.pushsdk.method;

import android.content.Context;

import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.PushVendor;

/**
 * Stand-in for the push SDK's callback from a phone maker's channel to the SDK.
 */
public interface IInternalPushCallback {

    void onRegister(Context context, String token, PushVendor vendor);

    void onUnRegister(Context context, PushVendor vendor);

    void onMessageClicked(Context context, PushMsgEntity entity);
}
