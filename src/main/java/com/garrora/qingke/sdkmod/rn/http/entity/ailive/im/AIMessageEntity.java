package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

import com.google.gson.annotations.SerializedName;

/**
 * A message sent over the live classroom socket: action and class route it, content holds the
 * ContentBean as JSON and sign is the MD5 of the fields with the shared secret.
 */
public class AIMessageEntity {

    private String action;
    @SerializedName("class")
    private String classX;
    private String content;
    private String sign;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * The command itself: who sends it to whom, the command id and its body as JSON.
     */
    public static class ContentBean {
        private int cmdID;
        private String msgID;
        private int isGroup;
        private String sendID;
        private String receiverID;
        private String body;
        private long time;

        public int getCmdID() {
            return cmdID;
        }

        public void setCmdID(int cmdID) {
            this.cmdID = cmdID;
        }

        public String getMsgID() {
            return msgID;
        }

        public void setMsgID(String msgID) {
            this.msgID = msgID;
        }

        public int getIsGroup() {
            return isGroup;
        }

        public void setIsGroup(int isGroup) {
            this.isGroup = isGroup;
        }

        public String getSendID() {
            return sendID;
        }

        public void setSendID(String sendID) {
            this.sendID = sendID;
        }

        public String getReceiverID() {
            return receiverID;
        }

        public void setReceiverID(String receiverID) {
            this.receiverID = receiverID;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
