/*
 * One prize entry: id, name and onpic strings.
 */
package com.cyvitec.tiku.lib.entity.game;

public class GameGift {
    public String id;
    public String name;
    public String onpic;
}
