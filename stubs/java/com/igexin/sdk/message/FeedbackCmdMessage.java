package com.igexin.sdk.message;

/**
 * Stand-in for the Getui SDK's result of a feedback command.
 */
public class FeedbackCmdMessage extends GTCmdMessage {

    /**
     * Never set in this stub, so getters return null or 0, unlike Getui's.
     */
    private String appid;
    private String taskId;
    private String actionId;
    private String result;
    private long timeStamp;
    private String clientId;

    public String getAppid() {
        return appid;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getActionId() {
        return actionId;
    }

    public String getResult() {
        return result;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getClientId() {
        return clientId;
    }
}
