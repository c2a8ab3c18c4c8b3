package com.garrora.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garrora.utils.Utils;

/**
 * Stand-in for the sister-app authorisation SDK's main-thread handler. It logs report answers and
 * the code the web page returned; no authorisation service is reachable here to turn that code
 * into an access token, so ImplicitAuthCallBack is never called from this path.
 */
public class AuthedHandler extends Handler {

	private static volatile AuthedHandler instance;

	public static AuthedHandler getInstance(Context context) {
		if (instance == null) {
			synchronized (AuthedHandler.class) {
				if (instance == null) {
					instance = new AuthedHandler();
				}
			}
		}
		return instance;
	}

	private AuthedHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (Utils.slog == null) {
			return;
		}
		if (msg.what == 0x4003) {
			Utils.slog.info("AuthedHandler: code page returned " + msg.getData().getString("code"));
		} else {
			Utils.slog.debug("AuthedHandler: message " + msg.what);
		}
	}
}
