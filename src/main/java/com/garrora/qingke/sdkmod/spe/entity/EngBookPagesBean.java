package com.garrora.qingke.sdkmod.spe.entity;

public class EngBookPagesBean {

    /**
     * id : 1
     * page_content : I think rabbits are cute.
     * translate_content : 我认为兔子很可爱。
     * orientation : horizontal
     * scores : 11
     */

    public int id;
    public String page_content;
    public String translate_content;
    public String orientation;
    public String audiourl;
    public int scores;

    /**
     * Stays 40 unless set. This field is not among the sample keys above.
     */
    public float fontSize=40f;


}
