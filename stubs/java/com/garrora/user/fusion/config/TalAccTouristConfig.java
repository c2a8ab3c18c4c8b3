package com.garrora.user.fusion.config;

/**
 * Stand-in for the account sign-in SDK's tourist settings: whether a visitor may use the app
 * before signing in.
 */
public class TalAccTouristConfig {

    private boolean touristEnable;

    public static TalAccTouristConfig getDefault() {
        TalAccTouristConfig config = new TalAccTouristConfig();
        config.touristEnable = true;
        return config;
    }

    public boolean isTouristEnable() {
        return touristEnable;
    }

    public TalAccTouristConfig setTouristEnable(boolean touristEnable) {
        this.touristEnable = touristEnable;
        return this;
    }
}
