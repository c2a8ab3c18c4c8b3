/*
 * Holds the seven optional strings of an IM_PK message, read from the inner data object in
 * parseData and written back in toJson under the same key names.
 */
package com.cyvitec.neteaseim.session.extension;

import org.json.JSONException;
import org.json.JSONObject;

public class ImPkAttachment extends CustomAttachment {
    public String uid;
    public String uname;
    public String avatar;
    public String grade;
    public String courseId;
    public String courseName;
    public String content;

    @Override
    protected void parseData(JSONObject data) {
        // Each field goes through optString, so an absent or JSON null key leaves that field null
        // rather than empty.
        try {
            uid = optString(data, "uid");
            uname = optString(data, "uname");
            avatar = optString(data, "avatar");
            grade = optString(data, "grade");
            courseId = optString(data, "courseId");
            courseName = optString(data, "courseName");
            content = optString(data, "content");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toJson(boolean send) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", uid);
            obj.put("uname", uname);
            obj.put("avatar", avatar);
            obj.put("grade", grade);
            obj.put("courseId", courseId);
            obj.put("courseName", courseName);
            obj.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null fields are left out of obj, as put removes a key for a null value, and the result
        // is wrapped with code 100.
        return CustomAttachParser.packData(CustomAttachmentType.IM_PK, obj);
    }
}
