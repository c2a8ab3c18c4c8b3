/*
 * Listens for notification-click broadcasts, takes the payload string from the intent extras and
 * passes it to JiGuanReceiveMsgHandler.handleMessage, which parses it and opens the target page.
 */
package com.cyvitec.tiku.libpush.wxpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garrora.qingke.sdklib.som.util.Logger;

public class PushMessageReceiver extends BroadcastReceiver {

    private static final String TAG = "PushMessageReceiver";

    public PushMessageReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.ixlatra.push.NOTIFY_CLICKED".equals(action)) {
            String payload = (String) intent.getExtras().get("com.ixlatra.push.MESSAGE_PAYLOAD");
            Logger.e(TAG, "通知栏点击：" + "payload " + payload);
			// A null or empty payload stops here, so the handler is never given an empty string to
			// parse.
			if (TextUtils.isEmpty(payload)) {
				return;
			}

			JiGuanReceiveMsgHandler.handleMessage(context,payload);

        }
    }
}
