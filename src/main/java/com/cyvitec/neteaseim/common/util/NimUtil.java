package com.cyvitec.neteaseim.common.util;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * IM helpers.
 */
public class NimUtil {

    /**
     * The push payload that lets the receiving app open the session the message belongs to.
     */
    public static Map<String, Object> getIosPayload(String sessionId, SessionTypeEnum sessionType) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("sessionType", sessionType.getValue());
        payload.put("sessionID", sessionId);
        return payload;
    }
}
