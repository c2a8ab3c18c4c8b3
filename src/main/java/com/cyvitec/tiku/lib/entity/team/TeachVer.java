/*
 * Teaching edition option with id, name, sname, icon and an isCheck flag.
 */
package com.cyvitec.tiku.lib.entity.team;

public class TeachVer {

    public String id;
    public String name;
    public String sname;
    public String icon;
    public boolean isCheck;
}
