/*
 * One card with icon, id and name strings plus int rank and num.
 */
package com.cyvitec.tiku.lib.entity.game;

public class Card {
    public String icon;
    public String id;
    public String name;
    public int rank;
    public int num;
}
