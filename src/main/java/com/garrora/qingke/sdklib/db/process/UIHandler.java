/*
 * Hands out Handlers for the main looper and for named background HandlerThreads. Each background
 * thread is created and started on its first request and then reused through a process-wide
 * singleton.
 */
package com.garrora.qingke.sdklib.db.process;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public class UIHandler {
    private HashMap<String, HandlerThread> map = new HashMap<>();

    private UIHandler(){}

    public static final Handler getUIHandler(){
        return new Handler(Looper.getMainLooper());
    }

    public final Handler getThreadHandler(String name){
        HandlerThread thread = getHandlerThread(name);
        // getLooper waits until the started thread has prepared its looper.
        return new Handler(thread.getLooper());
    }

    private static UIHandler instance;

    public synchronized static UIHandler getInstance() {
        if (instance == null) {
            instance = new UIHandler();
        }
        return instance;
    }

    private HandlerThread getHandlerThread(String threadName) {
        synchronized (map.getClass()){
            HandlerThread thread = map.get(threadName);
            if (thread == null) {
                // A null or empty name gives a thread called HT-Default; a name such as
                // bk_executor gives HT-bk_executor. The map key is still the name exactly as
                // given.
                thread = new HandlerThread("HT-" + (TextUtils.isEmpty(threadName) ? "Default" : threadName));
                thread.start();
                map.put(threadName, thread);
            }
            return thread;
        }
    }
}
