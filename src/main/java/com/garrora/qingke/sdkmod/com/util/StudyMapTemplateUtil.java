/*
 * Parses a template string with ValidateUtil.URLRequest into a key-value map and returns it only
 * when its "act" entry is non-empty.
 */
package com.garrora.qingke.sdkmod.com.util;

import android.text.TextUtils;

import com.garrora.qingke.sdklib.som.util.com.ValidateUtil;

import java.util.Collections;
import java.util.Map;

public class StudyMapTemplateUtil {

    public static Map<String, String> getTemplate(String templateStr) {
        Map<String, String> params = ValidateUtil.URLRequest(templateStr);
        if (TextUtils.isEmpty(params.get("act"))) {
            // An immutable empty map, so callers cannot add entries to it.
            return Collections.emptyMap();
        }
        return params;
    }
}
