/*
 * Carries three optional strings for a COMPLETE_INFO custom message: parseData fills them from the
 * inner data object, and toJson writes them back and wraps them with the type code via
 * CustomAttachParser.packData.
 */
package com.cyvitec.neteaseim.session.extension;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes btn under the "btn" key.
 */
public class CompleteInfoAttachment extends CustomAttachment {
    public String btn;//icon
    public String msg;
    public String url;

    @Override
    protected void parseData(JSONObject data) {
        try {
            btn = optString(data, "btn");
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
            obj.put("btn", btn);
            obj.put("msg", msg);
            obj.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null field is dropped from obj by put, so it reads back as null after a round trip.
        return CustomAttachParser.packData(CustomAttachmentType.COMPLETE_INFO, obj);
    }
}
