/*
 * Receives push SDK events through the IPushCallback methods and only writes each one to the log;
 * none of them opens a page or changes app state. Bind and unbind report their outcome through the
 * isSuccess flag, and the ResultCode argument is ignored.
 */
package com.cyvitec.tiku.libpush.wxpush;

import android.content.Context;

import com.ixlatra.pushsdk.method.IPushCallback;
import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.ResultCode;
import com.garrora.qingke.sdklib.som.util.Logger;

public class PushMessageCallback implements IPushCallback {
	private static final String TAG = "PushMessageCallback";
	@Override
	public void onBind(Context context, boolean isSuccess, ResultCode rc) {
		if(isSuccess){
			Logger.d(TAG, "Bind successful!");
		}else{
			Logger.d(TAG, "Bind failed!");
		}
	}

	@Override
	public void onUnbind(Context context, boolean isSuccess, ResultCode rc) {
		if(isSuccess){
			Logger.d(TAG, "unbind successful!");
		}else{
			Logger.d(TAG, "unbind failed!");
		} 
	}

	@Override
	public void onReceiveClientId(Context context, String cid) {
		Logger.e(TAG, "鸿鹄cid:" + cid);
	}

	@Override
	public void onCustomMessage(Context context, PushMsgEntity entity) {
		// Only the payload of a transparent message is logged, not the whole entity.
		Logger.e(TAG, "transparent message received: "+entity.getPayload());
	}

	@Override
	public void onMessage(Context context, PushMsgEntity entity) {
		//通知栏消息
		Logger.e(TAG, "Notification message received: "+entity.toString());
	}

	/**
	 * A notification click is just logged here; no navigation follows.
	 */
	@Override
	public void onMessageClicked(Context context, PushMsgEntity entity) {
		//通知栏消息被点击监听，可以在这里进行跳转的操作。
		Logger.e(TAG, "pushMsgEntity clicked: "+entity.toString());
	}
}
