package com.cyvitec.tiku.lib.entity.studycoin;

/**
 * One styled piece of the "not enough coins" text.
 */
public class CoinShortIntro {
    public String value;
    /**
     * Colour such as "#FF6A00".
     */
    public String color;
    /**
     * Text size in sp.
     */
    public float size;
}
