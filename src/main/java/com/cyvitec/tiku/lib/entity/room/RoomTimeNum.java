package com.cyvitec.tiku.lib.entity.room;

/**
 * One named option with an id, a question count qnums and a time value qtimes.
 */
public class RoomTimeNum {
    public int qnums;
    public int qtimes;
    public String name;
    public int id;
}
