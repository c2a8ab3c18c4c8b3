/*
 * Holds one school's ids and names, plus an isChecked flag.
 */
package com.cyvitec.tiku.lib.entity;

public class School {
    public String id;
    public String name;
    public String pid;
    public String pname;
    public String adname;
    public String cityname;
    public boolean isChecked;
}
