package com.garrora.user.fusion.http;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the account sign-in SDK's answer reader. The account service answers
 * {"errcode":0,"errmsg":"","data":{...}}; errcode 0 hands "data", read as the data class, to
 * onSuccess, any other errcode hands errcode and errmsg to onError.
 */
public class TalAccCallBackImp<T> {

    private static final Gson GSON = new Gson();

    private final TalAccApiCallBack<T> callBack;
    private Class<T> dataClass;

    public TalAccCallBackImp(TalAccApiCallBack<T> callBack) {
        this.callBack = callBack;
    }

    public TalAccCallBackImp<T> setDataClass(Class<T> dataClass) {
        this.dataClass = dataClass;
        return this;
    }

    /**
     * Reads a whole answer body and reports it.
     */
    @SuppressWarnings("unchecked")
    void onResponse(String body) {
        JsonObject root;
        try {
            root = GSON.fromJson(body, JsonObject.class);
        } catch (RuntimeException e) {
            root = null;
        }
        if (root == null || !root.has("errcode")) {
            onFailure(new TalAccErrorMsg(TalAccConstant.ErrorCode.DATA_PARSE, "数据解析失败", true));
            return;
        }
        int errcode = root.get("errcode").getAsInt();
        if (errcode != 0) {
            JsonElement errmsg = root.get("errmsg");
            onFailure(new TalAccErrorMsg(errcode, errmsg == null || errmsg.isJsonNull() ? "" : errmsg.getAsString()));
            return;
        }
        JsonElement data = root.get("data");
        T result;
        try {
            if (data == null || data.isJsonNull()) {
                result = null;
            } else if (dataClass == null || dataClass == String.class) {
                result = (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
            } else {
                result = GSON.fromJson(data, dataClass);
            }
        } catch (RuntimeException e) {
            onFailure(new TalAccErrorMsg(TalAccConstant.ErrorCode.DATA_PARSE, "数据解析失败", true));
            return;
        }
        if (callBack != null) {
            callBack.onSuccess(result);
        }
    }

    void onFailure(TalAccErrorMsg errorMsg) {
        if (callBack != null) {
            callBack.onError(errorMsg);
        }
    }
}
