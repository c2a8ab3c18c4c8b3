/*
 * A category entry with id, name, icon, intro text, a color string and two counters, nums and
 * gnums.
 */
package com.cyvitec.tiku.lib.entity.study;

public class StudyCategory {
    public int id;
    public String name;
    public String icon;
    public String intro;
    public String color;
    public int nums;
    public int gnums;
}
