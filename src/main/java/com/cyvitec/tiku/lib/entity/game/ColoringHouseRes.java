/*
 * Holds a credit value and a home string.
 */
package com.cyvitec.tiku.lib.entity.game;

public class ColoringHouseRes {
    /**
     * Starts at -1 instead of 0, so an instance whose credit was never assigned reads -1 and can
     * be told apart from a real 0.
     */
    public int credit = -1;
    public String home;
}
