package com.garrora.user.fusion.config;

/**
 * Stand-in for the account sign-in SDK's settings: whether the SDK runs in debug mode, whether it
 * logs, and which business line it serves.
 */
public class TalAccSdkConfig {

    private boolean debug;
    private boolean log;
    private int businessType;

    public TalAccSdkConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public TalAccSdkConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    public TalAccSdkConfig setBusinessType(int businessType) {
        this.businessType = businessType;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLog() {
        return log;
    }

    public int getBusinessType() {
        return businessType;
    }
}
