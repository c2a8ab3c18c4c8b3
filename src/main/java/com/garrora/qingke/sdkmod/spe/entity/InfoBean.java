package com.garrora.qingke.sdkmod.spe.entity;

public class InfoBean {

    /**
     * id : 66
     * level : 2.0
     * wnum : null
     * rcredit : 12
     * subject : ENG
     * fitage : 6-8岁
     * readtime : null
     * orientation : horizontal
     * interact : 0
     * title : Why Don't I Dye My Hair
     */

    public int id;
    /**
     * level, wnum and readtime are text because the sample sends "2.0" and nulls, which an int
     * field cannot hold.
     */
    public String level;
    public String wnum;
    public String onpic;
    public int rcredit;
    public String subject;
    public String fitage;
    public String introduction;
    public String readtime;
    public String zfile;
    public String audio;
    public String orientation;
    public int interact;
    public String title;

}
