/*
 * Hands out Handlers bound to the main looper or to named background HandlerThreads, each created
 * once per name, started and then reused.
 */
package com.cyvitec.tiku.lib.db.process;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public class UIHandler  {
	
	private HashMap<String, HandlerThread> map = new HashMap<String, HandlerThread>();

	private UIHandler() {
	}
	
	
	/**
	 * Creates a new Handler on each call; every one posts to the main thread.
	 */
	public static final Handler getUIHandler(){
		return new Handler(Looper.getMainLooper());
	}
	
	public final Handler getThreadHandler(String name){
		return new Handler(getHandlerThread(name).getLooper());
	}
	
	private static UIHandler instance ;
	
	public static synchronized UIHandler getInstance(){
		if(instance == null){
			instance = new UIHandler();
		}
		return instance ;
	}
	
	private HandlerThread getHandlerThread(String name) {
		// The lock stops two callers from starting two threads for one name; null and empty names
		// both get the thread name "HT-Default" but stay separate keys.
		synchronized (map.getClass()) {
			HandlerThread handlerThread = map.get(name);
			if (handlerThread == null) {
				handlerThread = new HandlerThread("HT-" + (TextUtils.isEmpty(name) ? "Default" : name));
				handlerThread.start();
				map.put(name, handlerThread);
			}
			return handlerThread;
		}
	}
}
