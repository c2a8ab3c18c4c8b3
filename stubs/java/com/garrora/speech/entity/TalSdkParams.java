package com.garrora.speech.entity;

/**
 * Stand-in for the speech SDK's authorisation input.
 */
public class TalSdkParams {

    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
