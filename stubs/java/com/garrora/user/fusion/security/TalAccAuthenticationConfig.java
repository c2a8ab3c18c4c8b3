package com.garrora.user.fusion.security;

/**
 * Stand-in for the account sign-in SDK's real-name check input: name and ID number.
 */
public class TalAccAuthenticationConfig {

    private String name;
    private String number;

    public TalAccAuthenticationConfig(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
