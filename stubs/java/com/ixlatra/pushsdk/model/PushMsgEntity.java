package com.ixlatra.pushsdk.model;

/**
 * Stand-in for the push SDK's message: its id, the notification title and text, and the app's
 * payload.
 */
public class PushMsgEntity {

    private String msgId;
    private String title;
    private String content;
    private String payload;
    private PushVendor vendor;

    public PushMsgEntity(String msgId, String title, String content, String payload, PushVendor vendor) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.payload = payload;
        this.vendor = vendor;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPayload() {
        return payload;
    }

    public PushVendor getVendor() {
        return vendor;
    }

    @Override
    public String toString() {
        return "PushMsgEntity{msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", payload=" + payload + ", vendor=" + vendor + "}";
    }
}
