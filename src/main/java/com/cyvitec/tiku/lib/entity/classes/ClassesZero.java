/*
 * Holds integer lnums, days and dstate, along with id, title, url and btn strings.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class ClassesZero {

    // Number：零花钱 index=0 dstate=0，size=0为默认
    public int lnums;

    public int days;

    public int dstate;
    public String id;

    public String title;

    public String url;

    public String btn;
}
