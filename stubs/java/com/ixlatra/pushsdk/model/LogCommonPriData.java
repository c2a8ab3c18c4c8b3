package com.ixlatra.pushsdk.model;

/**
 * Stand-in for the push SDK's log body of one log server request: url, result code, delay, DNS
 * time and message.
 */
public class LogCommonPriData {

    private String url;
    private int code;
    private long delay;
    private long dns;
    private String msg;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setDns(long dns) {
        this.dns = dns;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
