/*
 * Holds the icon, msg and url strings of a TEAM_PROFILE_INFO message, filled from the inner data
 * object by parseData and written back by toJson.
 */
package com.cyvitec.neteaseim.session.extension;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamProfileInfoAttachment extends CustomAttachment {
    public String icon;
    public String msg;
    public String url;

    @Override
    protected void parseData(JSONObject data) {
        try {
            icon = optString(data, "icon");
            msg = optString(data, "msg");
            url = optString(data, "url");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toJson(boolean send) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("icon", icon);
            obj.put("msg", msg);
            obj.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Wraps obj with code 1003, which parse maps back to this class; null fields are omitted.
        return CustomAttachParser.packData(CustomAttachmentType.TEAM_PROFILE_INFO, obj);
    }
}
