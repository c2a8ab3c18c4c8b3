/*
 * One achievement entry with progress as an int and the other fields as strings; AchieveTotalClass
 * groups these in its list.
 */
package com.cyvitec.tiku.lib.entity.achieve;

public class AchieveTotal {

    public String id;

    public String title;

    public String pic;

    public String tname;

    public int progress;
}
