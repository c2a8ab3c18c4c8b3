/*
 * One dress-up item with int id, type, subtype and sort, a name, a pic and an onpic string array.
 */
package com.cyvitec.tiku.lib.entity.game;

public class DressUpItemEntity {
    public int id;
    public int type;
    public int subtype;
    public String name;
    public int sort;
    public String pic;
    public String[] onpic;
}
