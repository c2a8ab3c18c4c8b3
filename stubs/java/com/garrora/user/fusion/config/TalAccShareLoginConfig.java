package com.garrora.user.fusion.config;

/**
 * Stand-in for the account sign-in SDK's look of the shared-account quick login page: button
 * colour and corner radius, and the two protocol links.
 */
public class TalAccShareLoginConfig {

    private int btnLoginColor;
    private int btnLoginRadius;
    private String userProtocolUrl;
    private String privacyProtocolUrl;

    public void setBtnLoginColor(int btnLoginColor) {
        this.btnLoginColor = btnLoginColor;
    }

    public void setBtnLoginRadius(int btnLoginRadius) {
        this.btnLoginRadius = btnLoginRadius;
    }

    public void setUserProtocolUrl(String userProtocolUrl) {
        this.userProtocolUrl = userProtocolUrl;
    }

    public void setPrivacyProtocolUrl(String privacyProtocolUrl) {
        this.privacyProtocolUrl = privacyProtocolUrl;
    }

    public int getBtnLoginColor() {
        return btnLoginColor;
    }

    public int getBtnLoginRadius() {
        return btnLoginRadius;
    }

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public String getPrivacyProtocolUrl() {
        return privacyProtocolUrl;
    }
}
