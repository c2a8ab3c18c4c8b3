/*
 * Converts between custom message attachments and their wire string, an object holding an integer
 * under "type" and the payload object under "data". packData builds that string for each
 * subclass's toJson; parse reads it, picks the subclass from the type code and lets that subclass
 * fill its fields from data.
 */
package com.cyvitec.neteaseim.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息解析器
 */
public class CustomAttachParser implements MsgAttachmentParser {

    public static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    /**
     * 封装解析出来的具体数据
     */
    public static String packData(int type, JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_TYPE, type);
            // A null payload leaves out the "data" key, and parse then yields null for that
            // string.
            if (data != null) {
                json.put(KEY_DATA, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public MsgAttachment parse(String content) {
        CustomAttachment attachment = null;

        try {
            JSONObject json = new JSONObject(content);
            // Throws when "data" is missing or not an object, so the catch returns null before any
            // subclass is made.
            JSONObject data = json.getJSONObject(KEY_DATA);
            // optInt gives 0 for a missing or non-numeric type, which falls to the default branch.
            int type = json.optInt(KEY_TYPE);
            switch (type) {
                case CustomAttachmentType.IM_PK:
                    attachment = new ImPkAttachment();
                    break;
                case CustomAttachmentType.COMPLETE_INFO:
                    attachment = new CompleteInfoAttachment();
                    break;
                case CustomAttachmentType.TEAM_NOTE:
                    attachment = new NoteAttachment();
                    break;
                case CustomAttachmentType.TEAM_NOTE_REPLY:
                    attachment = new NoteReplyAttachment();
                    break;
                case CustomAttachmentType.TEAM_PROFILE_INFO:
                    attachment = new TeamProfileInfoAttachment();
                    break;
                case CustomAttachmentType.INVAITE_USER:
                    attachment = new TeamInviteAttachment();
                    break;
                case CustomAttachmentType.TEAM_QUESTION_RANK:
                    attachment = new TeamQuestionAttachment();
                    break;
                // Unlisted codes, such as 0 or 1005, leave attachment null and parse returns null.
                default:
                    break;
            }
            if (attachment != null) {
                attachment.parseData(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attachment;
    }
}
