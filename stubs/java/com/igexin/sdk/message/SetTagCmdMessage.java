package com.igexin.sdk.message;

/**
 * Stand-in for the Getui SDK's result of setting tags: serial number and result code.
 */
public class SetTagCmdMessage extends GTCmdMessage {

    private String sn;
    private String code;

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
