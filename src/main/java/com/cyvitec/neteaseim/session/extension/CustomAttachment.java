/*
 * Base for the custom attachments, whose subclasses fill their fields in parseData and serialize
 * them in toJson.
 */
package com.cyvitec.neteaseim.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    public CustomAttachment() {
    }

    public CustomAttachment(int type) {
        this.type = type;
    }

    // 解析附件内容
    protected abstract void parseData(JSONObject data);

    public int getType() {
        return type;
    }

    /**
     * Gives null when the key is absent or holds JSON null, otherwise the value as a string, so a
     * missing field differs from an empty one.
     */
    public String optString(JSONObject json, String key) {
        String value = null;
        if(!json.isNull(key) && json.has(key)) {
            value = json.optString(key, null);
        }
        return value;
    }
}
