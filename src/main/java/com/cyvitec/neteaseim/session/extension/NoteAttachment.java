/*
 * Holds the eight optional strings of a TEAM_NOTE message: title, msg, icon, url and two
 * btnN/btnNtxt pairs. parseData reads them from the inner data object and toJson writes them back
 * under the same keys.
 */
package com.cyvitec.neteaseim.session.extension;

import org.json.JSONException;
import org.json.JSONObject;

public class NoteAttachment extends CustomAttachment {
    public String title;
    public String msg;
    public String icon;
    public String url;
    public String btn1;
    public String btn1txt;
    public String btn2;
    public String btn2txt;

    @Override
    protected void parseData(JSONObject data) {
        // Keys are read independently, so a payload carrying only btn1 leaves btn2 and btn2txt
        // null.
        try {
            title = optString(data, "title");
            msg = optString(data, "msg");
            icon = optString(data, "icon");
            url = optString(data, "url");
            btn1 = optString(data, "btn1");
            btn1txt = optString(data, "btn1txt");
            btn2 = optString(data, "btn2");
            btn2txt = optString(data, "btn2txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toJson(boolean send) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("title", title);
            obj.put("msg", msg);
            obj.put("icon", icon);
            obj.put("url", url);
            obj.put("btn1", btn1);
            obj.put("btn1txt", btn1txt);
            obj.put("btn2", btn2);
            obj.put("btn2txt", btn2txt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Wraps obj with code 1001; null fields are dropped by put and read back as null.
        return CustomAttachParser.packData(CustomAttachmentType.TEAM_NOTE, obj);
    }
}
