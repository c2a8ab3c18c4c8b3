package com.ixlatra.pushsdk.method;

import android.content.Context;

import com.ixlatra.pushsdk.model.PushVendor;

/**
 * Stand-in for the push SDK's phone maker channel.
 */
public interface IPushBase {

    void register(Context context, boolean debuggable, IInternalPushCallback callback);

    void unregister(Context context);

    PushVendor getPushVendor();

    void pause(Context context);

    void resume(Context context);
}
