/*
 * A flat record of nine string fields, none initialised, so each stays null unless filled.
 */
package com.cyvitec.tiku.lib.entity.rank;

public class ClassRankInfo {
    public String id;
    public String gid;
    public String name;
    public String tname;
    public String qrcode;
    public String weixin;
    public String classno;
    public String grade;
    public String turl;

}
