package com.igexin.sdk.message;

/**
 * Stand-in for the Getui SDK's pass-through message: ids and the payload bytes.
 */
public class GTTransmitMessage {

    /**
     * Never set in this stub, so getters return null, unlike Getui's.
     */
    private String appid;
    private String taskId;
    private String messageId;
    private byte[] payload;
    private String pkgName;
    private String clientId;

    public String getAppid() {
        return appid;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getClientId() {
        return clientId;
    }
}
