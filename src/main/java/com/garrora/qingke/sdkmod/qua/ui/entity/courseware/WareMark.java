/*
 * Describes one mark on a WareVideo, with its question, options and split exercise parts. Most
 * fields are strings even where they hold flags.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

import com.garrora.qingke.sdkmod.qua.ui.entity.specal.EngSpecVideoEsp;

import java.util.List;

public class WareMark {

    public String times;
    public int id;
    public String qid;
    public String bg;
    public int isgate;
    private String answer;
    public String exercise;
    public String state;
    public String title;
    public String type;
    public String isdel;
    public String isplay;
    public String gurl;
    public String aurl;
    public int rawid;
    public List<String> options;
    public List<EngSpecVideoEsp> exercisesplit;
    /**
     * isAlreadyShow and autoIncreId keep the Java defaults of false and 0 until set.
     */
    public boolean isAlreadyShow;
    public int autoIncreId;
}
