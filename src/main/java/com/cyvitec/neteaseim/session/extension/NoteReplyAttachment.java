/*
 * Holds the five optional strings of a TEAM_NOTE_REPLY message, the same title, msg, icon and url
 * keys as NoteAttachment plus feed in place of the button pairs.
 */
package com.cyvitec.neteaseim.session.extension;

import org.json.JSONException;
import org.json.JSONObject;

public class NoteReplyAttachment extends CustomAttachment {
    public String title;
    public String msg;
    public String icon;
    public String url;
    public String feed;

    @Override
    protected void parseData(JSONObject data) {
        // A key absent from data leaves its field null, since optString returns null for it.
        try {
            title = optString(data, "title");
            msg = optString(data, "msg");
            icon = optString(data, "icon");
            url = optString(data, "url");
            feed = optString(data, "feed");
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
            obj.put("feed", feed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Wraps obj with code 1002 so parse rebuilds a NoteReplyAttachment from it.
        return CustomAttachParser.packData(CustomAttachmentType.TEAM_NOTE_REPLY, obj);
    }
}
