/*
 * Maps links from outside the app to internal targets, based on their act query parameter.
 * inWhiteList checks act against a fixed set of five accepted values. For web_view,
 * mapOutsideToInternal returns the decoded url parameter. For the home, quality, mission and
 * classes actions, it rebuilds the link under the qingke scheme, and for anything else it returns
 * null.
 */
package com.cyvitec.tiku.base.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


public class ProtocolMapper {

    public static final String PARAM_KEY_ACT = "act";

    public static final String PARAM_ACT_VALUE_WEB_VIEW = "web_view";

    public static final String PARAM_ACT_VALUE_HOME = "home";
    public static final String PARAM_ACT_VALUE_QUALITY = "quality";
    public static final String PARAM_ACT_VALUE_ME = "classes";
    public static final String PARAM_ACT_VALUE_TASK = "mission";

    public static final String PARAM_VALUE_URL = "url";

    /**
     * The set of accepted act values, filled once in the static block below.
     */
    private static List<String> whiteList = new ArrayList<>();

    static {
        whiteList.add(PARAM_ACT_VALUE_WEB_VIEW);
        whiteList.add(PARAM_ACT_VALUE_HOME);
        whiteList.add(PARAM_ACT_VALUE_QUALITY);
        whiteList.add(PARAM_ACT_VALUE_TASK);
        whiteList.add(PARAM_ACT_VALUE_ME);

    }

    public static boolean inWhiteList(Uri url) {
        Map<String, String> map = UriUtils.splitQueryParametersDecode(url);

        String act = map.get(PARAM_KEY_ACT);
        if (act == null) {
            return false;
        }

        // The act value is lowercased before the lookup, so "Home" and "home" are both accepted. A
        // link with no act parameter is rejected.
        return whiteList.contains(act.toLowerCase());
    }

    public static String mapOutsideToInternal(Uri out) {
        Map<String, String> map = UriUtils.splitQueryParametersDecode(out);
        // The act value is compared exactly as decoded. When act is missing or unknown, null is
        // returned.
        String act = map.get(PARAM_KEY_ACT);

        if (TextUtils.equals(act, PARAM_ACT_VALUE_WEB_VIEW)) {
            // Returns the decoded url parameter, which is null when the link has none.
            return map.get(PARAM_VALUE_URL);
        } else if (TextUtils.equals(act, PARAM_ACT_VALUE_HOME)
                || TextUtils.equals(act, PARAM_ACT_VALUE_QUALITY)
                || TextUtils.equals(act, PARAM_ACT_VALUE_TASK)
                || TextUtils.equals(act, PARAM_ACT_VALUE_ME)) {
            return mapNormal(out);
        }

        return null;
    }

    /**
     * Builds a qingke-scheme URI with an empty authority and copies every decoded query parameter
     * back in the original order. The builder re-encodes the values, so a value such as "a b" is
     * written out encoded again.
     */
    private static String mapNormal(Uri out) {

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(UriUtils.QINGKE_SCHEME).authority("");

        Map<String, String> map = UriUtils.splitQueryParametersDecode(out);
        for (Map.Entry<String, String> item : map.entrySet()) {
            builder.appendQueryParameter(item.getKey(), item.getValue());
        }

        return builder.build().toString();
    }
}
