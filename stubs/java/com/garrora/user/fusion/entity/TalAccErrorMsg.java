package com.garrora.user.fusion.entity;

/**
 * Stand-in for the account sign-in SDK's error: a code, the message to show, and whether the SDK
 * made it itself rather than the account service.
 */
public class TalAccErrorMsg {

    private int code;
    private String msg;
    private boolean local;

    public TalAccErrorMsg(int code, String msg) {
        this(code, msg, false);
    }

    public TalAccErrorMsg(int code, String msg, boolean local) {
        this.code = code;
        this.msg = msg;
        this.local = local;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isLocal() {
        return local;
    }

    @Override
    public String toString() {
        return "TalAccErrorMsg{code=" + code + ", msg=" + msg + "}";
    }
}
