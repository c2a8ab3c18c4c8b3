/*
 * Holds the /game/dressUp path constant for the dress-up main screen.
 */
package com.cyvitec.tiku.core.util.router.constant;

public class GameArouterURI {
    /**
     * 装扮主界面
     */
    public static final String ACTIVITY_GAME_DRESS_UP = "/game/dressUp";

}
