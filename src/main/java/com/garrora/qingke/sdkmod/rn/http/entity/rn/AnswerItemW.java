/*
 * Holds one answered item with its score, time and choice data as public fields.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.rn;

public class AnswerItemW {

    public static final int ITEM_NORMAL = 1;
    public static final int ITEM_BTN = 2;

    public int scores;//": 5,
    public int times;//": 74,
    public String id;//220516,
    public String qtype;//": "0",
    public String choice;//": "1",
    public String answer;//": "1",
    public int qtime;//": 0,
    /**
     * Starts as ITEM_NORMAL (1); set it to ITEM_BTN (2) for the other kind of entry.
     */
    public int itemType = ITEM_NORMAL;
}
