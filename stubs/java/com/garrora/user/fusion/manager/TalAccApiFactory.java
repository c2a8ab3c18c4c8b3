package com.garrora.user.fusion.manager;

/**
 * Stand-in for the account sign-in SDK's access point to its parts: the session, the account
 * requests and the quick login.
 */
public class TalAccApiFactory {

    private static final TalAccSession SESSION = new TalAccSession();
    private static final TalAccRequestApi REQUEST_API = new TalAccRequestApi();
    private static final TalAccQuickLoginApi QUICK_LOGIN_API = new TalAccQuickLoginApi();
    private static final ITalAccIdentityApi IDENTITY_API = new TalAccIdentityApi();

    public static TalAccSession getTalAccSession() {
        return SESSION;
    }

    public static TalAccRequestApi getTalAccRequestApi() {
        return REQUEST_API;
    }

    public static TalAccQuickLoginApi getTalAccQuickLoginApi() {
        return QUICK_LOGIN_API;
    }

    public static ITalAccIdentityApi getTalAccIdentityApi() {
        return IDENTITY_API;
    }
}
