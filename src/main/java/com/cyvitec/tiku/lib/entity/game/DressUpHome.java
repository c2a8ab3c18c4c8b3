/*
 * Home state: a graph string with int level and turnflower values.
 */
package com.cyvitec.tiku.lib.entity.game;

public class DressUpHome {
    public String graph;
    public int level;
    public int turnflower;
}
