/*
 * Reply data from native to RN: an operation type, a message, and a state stored as a string, "1"
 * for success or "0" for failure.
 */
package com.garrora.qingke.sdklib.rnc.entity;

/**
 * 功能描述：原生返回RN数据
 */

public class NativeRetrunRnData {
    public String state;
    public static final String SUCCESS_CODE = "1";
    public static final String FAIL_CODE = "0";
    public String msg;
    public String type;

    public NativeRetrunRnData(String type, int state, String msg) {
        this.type = type;
        this.state = String.valueOf(state);
        this.msg = msg;
    }
}
