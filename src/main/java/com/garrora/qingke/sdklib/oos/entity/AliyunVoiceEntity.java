/*
 * Data holder for the speech-recognition token response; the token sits in a nested Token object
 * whose public fields are filled directly.
 */
package com.garrora.qingke.sdklib.oos.entity;

/**
 * 语音识别服务的访问令牌
 */
public class AliyunVoiceEntity {
    public Token token;

    public static class Token {
        /**
         * 令牌值
         */
        public String Id;
        /**
         * 过期时间，秒
         */
        public long ExpireTime;
    }
}
