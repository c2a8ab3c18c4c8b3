/*
 * Holds a TEAM_QUESTION_RANK message: three optional strings plus rank rows of a name, a numeric
 * times value and a scores string, read from and written to the "list" array.
 */
package com.cyvitec.neteaseim.session.extension;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamQuestionAttachment extends CustomAttachment {
    public String msg;
    public String url;
    public String btn;
    public List<GroupQuestionRank> list;

    @Override
    protected void parseData(JSONObject data) {
        try {
            msg = optString(data, "msg");
            url = optString(data, "url");
            btn = optString(data, "btn");
            // Throws when "list" is missing or not an array; msg, url and btn are already set by
            // then, and list stays null.
            JSONArray jsonArray = data.getJSONArray("list");
            List<GroupQuestionRank> items = new ArrayList<>();
            // Rows are gathered in a local list and assigned only after every element parses, so
            // one non-object element leaves list unassigned instead of partial.
            for (int i = 0; i < jsonArray.length(); i++) {
                GroupQuestionRank item = new GroupQuestionRank();
                JSONObject itemJson = jsonArray.getJSONObject(i);
                // Unlike the base optString, these give "" for a missing uname or scores and 0 for
                // a missing times.
                item.uname = itemJson.optString("uname");
                item.times = itemJson.optLong("times");
                item.scores = itemJson.optString("scores");
                items.add(item);
            }
            list = items;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toJson(boolean send) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("msg", msg);
            obj.put("url", url);
            obj.put("btn", btn);
            JSONArray array = null;
            if (list != null) {
                array = new JSONArray();
                for (GroupQuestionRank rank : list) {
                    JSONObject itemJson = new JSONObject();
                    itemJson.put("uname", rank.uname);
                    itemJson.put("times", rank.times);
                    itemJson.put("scores", rank.scores);
                    array.put(itemJson);
                }
            }
            // With a null list this puts null, which drops the key, and parseData then leaves list
            // null.
            obj.put("list", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CustomAttachParser.packData(CustomAttachmentType.TEAM_QUESTION_RANK, obj);
    }

    public class GroupQuestionRank {
        public String uname;
        public long times;
        public String scores;
    }
}
