package com.ixlatra.pushsdk.model;

/**
 * Stand-in for the push SDK's result of a bind or unbind: a code (0 success) and a message.
 */
public class ResultCode {

    public static final int SUCCESS = 0;
    public static final int NOT_STARTED = 1001;
    public static final int PARAM_ERROR = 1002;

    private final int code;
    private final String msg;

    public ResultCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ResultCode{code=" + code + ", msg=" + msg + "}";
    }
}
