/*
 * Holds the four optional strings of an INVAITE_USER message, read from the inner data object by
 * parseData and written back by toJson under the same keys.
 */
package com.cyvitec.neteaseim.session.extension;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamInviteAttachment extends CustomAttachment {
    public String msg;
    public String icon;
    public String url;
    public String btn;

    @Override
    protected void parseData(JSONObject data) {
        try {
            msg = optString(data, "msg");
            icon = optString(data, "icon");
            url = optString(data, "url");
            btn = optString(data, "btn");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toJson(boolean send) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("msg", msg);
            obj.put("icon", icon);
            obj.put("url", url);
            obj.put("btn", btn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Wraps obj with code 1004; a null field leaves its key out and parses back as null.
        return CustomAttachParser.packData(CustomAttachmentType.INVAITE_USER, obj);
    }
}
