package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push SDK's entry point. There is no push server here: the services are
 * only recorded, no client id or message ever arrives, and feedback is never sent.
 */
public class PushManager {

    private static final PushManager instance = new PushManager();

    private Class<? extends PushService> pushService;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<? extends PushService> service) {
        pushService = service;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
    }

    public void stopService(Context context) {
        pushService = null;
        intentService = null;
    }

    /**
     * Always false: no connection to a push server to send it on.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
