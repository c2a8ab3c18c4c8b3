/*
 * Holds gift details like GetGiftRes, but with quality as a string and no score fields.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class GiftPropsperity {

    public String prosperity;

    public int id;

    public String icon;

    public String name;

    public String onpic;

    public String title;

    //成就奖杯品质：0：普通 1：稀有：2：传说
    public String quality;

}
