package com.garrora.user.fusion.config;

/**
 * Stand-in for the account sign-in SDK's look of the carrier one-tap login page: icon and button
 * background given by resource name, protocol links and their colour.
 */
public class TalAccOpAuthLoginConfig {

    private String iconPath;
    private String logBtnBackgroundPath;
    private String userProtocolUrl;
    private String privacyProtocolUrl;
    private int privacyColor;

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setLogBtnBackgroundPath(String logBtnBackgroundPath) {
        this.logBtnBackgroundPath = logBtnBackgroundPath;
    }

    public void setUserProtocolUrl(String userProtocolUrl) {
        this.userProtocolUrl = userProtocolUrl;
    }

    public void setPrivacyProtocolUrl(String privacyProtocolUrl) {
        this.privacyProtocolUrl = privacyProtocolUrl;
    }

    public void setPrivacyColor(int privacyColor) {
        this.privacyColor = privacyColor;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getLogBtnBackgroundPath() {
        return logBtnBackgroundPath;
    }

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public String getPrivacyProtocolUrl() {
        return privacyProtocolUrl;
    }

    public int getPrivacyColor() {
        return privacyColor;
    }
}
