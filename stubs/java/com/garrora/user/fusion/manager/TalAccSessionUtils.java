package com.garrora.user.fusion.manager;

/**
 * Stand-in for the account sign-in SDK's session helper used by the account merge pages.
 */
public class TalAccSessionUtils {

    /**
     * After a merge the merged account's token and id become the session.
     */
    public static void mergeSuccess(String talToken, String talId) {
        TalAccApiFactory.getTalAccSession().loginSuccess(talToken, talId);
    }
}
