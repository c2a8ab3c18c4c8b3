package com.ixlatra.pushsdk.model;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the push SDK's log record sent to the log server: service and priority, app and
 * user, client and server ip, trace id, the device, and the body (pridata).
 */
public class LogInfoEntity {

    private int serv;
    private int pri;
    private String appId;
    private String psId;
    private String cip;
    private String sip;
    private String tid;
    private Object pridata;
    private String pkg;
    private String model;
    private String os;
    private long ts;

    public static LogInfoEntity build(Context context) {
        LogInfoEntity entity = new LogInfoEntity();
        entity.pkg = context == null ? "" : context.getPackageName();
        entity.model = Build.MODEL;
        entity.os = "android " + Build.VERSION.RELEASE;
        entity.ts = System.currentTimeMillis();
        return entity;
    }

    public void setServ(int serv) {
        this.serv = serv;
    }

    public void setPri(int pri) {
        this.pri = pri;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPsId() {
        return psId;
    }

    public void setPsId(String psId) {
        this.psId = psId;
    }

    public String getCip() {
        return cip;
    }

    public void setCip(String cip) {
        this.cip = cip;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public Object getPridata() {
        return pridata;
    }

    public void setPridata(Object pridata) {
        this.pridata = pridata;
    }
}
