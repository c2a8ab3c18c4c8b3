package com.cyvitec.tiku.push;

import android.app.Activity;

import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;

/**
 * The older screens' link router: the program's CyviTecProtocol (same close types: 1 scan, 2 main,
 * 3 normal, 4 web page), under the names they call.
 */
public class PushRouter extends CyviTecProtocol {

    public static boolean open(Activity activity, String url, int closeType, String source) {
        return protocolGoActivity(activity, url, closeType, source);
    }

    public static boolean openUrl(Activity activity, String url, int closeType, String source) {
        return protocolGoActivity(activity, url, closeType, source);
    }

    public static boolean route(Activity activity, String url, int closeType, String source) {
        return protocolGoActivity(activity, url, closeType, source);
    }
}
