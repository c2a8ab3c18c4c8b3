/*
 * Public-field record of one award: id, count, two pictures, type, title, link and a nested
 * GetGiftRes prop.
 */
package com.cyvitec.tiku.lib.entity.classes.plan;

import com.cyvitec.tiku.lib.entity.classes.GetGiftRes;

public class ClassesAwardsEntity {
    public int id;
    public int nums;
    public String pic;
    public String onpic;
    public int type;
    public String title;
    public String url;
    public GetGiftRes prop;
}
