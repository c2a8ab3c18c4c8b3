package com.cyvitec.tiku.lib.util;

import com.cyvitec.tiku.lib.entity.msg.MsgPkCancel;
import com.cyvitec.tiku.lib.entity.msg.MsgPkFind;
import com.cyvitec.tiku.lib.entity.msg.MsgPkStart;
import com.cyvitec.tiku.lib.entity.msg.MsgPkStop;
import com.cyvitec.tiku.lib.entity.msg.MsgPkSub;
import com.cyvitec.tiku.lib.entity.msg.WsMessage;
import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.lib.entity.team.GroupPoint;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JSON text of objects, for logs and stored values.
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    /**
     * A null object gives the text "null".
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Empty or null text gives null.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * The questions of a JSON list; empty or null text gives an empty list.
     */
    public static List<QuestionW> parseQuestions(String json) {
        List<QuestionW> questions = gson.fromJson(json, new TypeToken<List<QuestionW>>() {}.getType());
        return questions == null ? new ArrayList<QuestionW>() : questions;
    }

    /**
     * The knowledge points of a JSON list; empty or null text gives an empty list.
     */
    public static List<GroupPoint> parseGroupPoints(String json) {
        List<GroupPoint> points = gson.fromJson(json, new TypeToken<List<GroupPoint>>() {}.getType());
        return points == null ? new ArrayList<GroupPoint>() : points;
    }

    /**
     * The study room's right answers: question id to the uids who answered it right; null text
     * gives null.
     */
    public static Map<String, List<String>> toMap(String json) {
        return gson.fromJson(json, new TypeToken<Map<String, List<String>>>() {}.getType());
    }

    /**
     * A PK socket message ({"type": ..., "data": {...}}) with its data read as the PK message
     * class the type names.
     */
    public static WsMessage<MsgPkFind> parsePkFindMessage(String json) {
        return gson.fromJson(json, new TypeToken<WsMessage<MsgPkFind>>() {}.getType());
    }

    public static WsMessage<MsgPkCancel> parsePkCancelMessage(String json) {
        return gson.fromJson(json, new TypeToken<WsMessage<MsgPkCancel>>() {}.getType());
    }

    public static WsMessage<MsgPkStart> parsePkStartMessage(String json) {
        return gson.fromJson(json, new TypeToken<WsMessage<MsgPkStart>>() {}.getType());
    }

    public static WsMessage<MsgPkSub> parsePkSubMessage(String json) {
        return gson.fromJson(json, new TypeToken<WsMessage<MsgPkSub>>() {}.getType());
    }

    public static WsMessage<MsgPkStop> parsePkStopMessage(String json) {
        return gson.fromJson(json, new TypeToken<WsMessage<MsgPkStop>>() {}.getType());
    }
}
