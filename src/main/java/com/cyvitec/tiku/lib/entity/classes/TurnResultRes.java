/*
 * Four string fields and an int type, all held as public fields.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class TurnResultRes {
    public String scores;
    public String pic;
    public String title;
    public String id;
    public int type;

}
