package com.cyvitec.tiku.lib;

import android.content.Context;

/**
 * Process-wide state: the application context, whether the login cookie has been reported as
 * expired, and the A/B group the splash screen received.
 */
public class StaticContext {

    private static Context context;

    /**
     * Set once a missing cookie has raised the "login expired" prompt, so it shows only once until
     * a login or a request with cookies clears it.
     */
    private static volatile boolean cookieIsExpire = false;

    /**
     * "A" when the server offers tourist mode, "B" otherwise; null before the splash data arrives.
     */
    private static String typeAB;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static void setCookieIsExpire(boolean isExpire) {
        cookieIsExpire = isExpire;
    }

    public static boolean getCookieIsExpire() {
        return cookieIsExpire;
    }

    public static void setTypeAB(String type) {
        typeAB = type;
    }

    public static String getTypeAB() {
        return typeAB;
    }
}
