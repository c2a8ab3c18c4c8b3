/*
 * One rate row: an int id with name, rate, rights and icon strings.
 */
package com.cyvitec.tiku.lib.entity.game;

public class GameRates {
    public int id;
    public String name;
    public String rate;
    public String rights;
    public String icon;
}
