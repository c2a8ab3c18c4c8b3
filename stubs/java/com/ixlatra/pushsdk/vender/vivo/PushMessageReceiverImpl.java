package com.ixlatra.pushsdk.vender.vivo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.PushVendor;

/**
 * Stand-in for the push SDK's receiver of vivo push events: a tap on a vivo notification (extras
 * "msg_id", "title", "content", "payload") goes to the callback VivoPush registered.
 */
public class PushMessageReceiverImpl extends BroadcastReceiver {

    private static IInternalPushCallback sCallback;

    public static void registerCallback(IInternalPushCallback callback) {
        sCallback = callback;
    }

    public static void unregisterCallback() {
        sCallback = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        IInternalPushCallback callback = sCallback;
        if (callback == null || intent == null) {
            return;
        }
        callback.onMessageClicked(context, new PushMsgEntity(intent.getStringExtra("msg_id"),
                intent.getStringExtra("title"), intent.getStringExtra("content"),
                intent.getStringExtra("payload"), PushVendor.VIVO));
    }
}
