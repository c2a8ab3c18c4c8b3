package com.cyvitec.tiku.lib;

/**
 * App-wide settings shared by every module: the API base address, the countdown for SMS codes
 * and a few values carried between screens.
 */
public class Config {

    /**
     * Base address of the app's API, ending in "/". QkBaseApplication.setUrlConfig sets it at
     * start-up; the agreement, FAQ and web pages are built on it.
     */
    public static String BASE_URL = "https://api.service.example/";

    /**
     * Shows the Sensors debug toasts and the float-window debug service when true.
     */
    public static boolean isDebugSensors = false;

    /**
     * Seconds a sent SMS code blocks the next send.
     */
    public static int DOWN_TIME = 60;

    /**
     * Page a new user opens on the home tab once. The web view stores it and the home tab clears it
     * after opening it.
     */
    public static String HOME_OPENING_URL = "";

    /**
     * Modify time of the account data last edited through the account SDK, sent as the version of
     * the user info request.
     */
    public static long talModifyVersion;

    /**
     * Web page of the study cards (activate and list).
     */
    public static String getStudyCardUrl() {
        return BASE_URL + "app/card/index";
    }

    /**
     * Share link for a class invitation; the invite code is appended to it.
     */
    public static String getInviteClassmateUrl() {
        return BASE_URL + "app/classes/invite?invitecode=";
    }
}
