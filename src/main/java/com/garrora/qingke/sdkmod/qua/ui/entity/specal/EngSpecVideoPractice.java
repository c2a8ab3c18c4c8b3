package com.garrora.qingke.sdkmod.qua.ui.entity.specal;

import java.util.List;

/**
 * One video exercise. esplit holds the exercise sentence word by word, and options lists the
 * candidate words to fill in.
 */
public class EngSpecVideoPractice {
    /**
     * id : 20334001
     * point : 30
     * exercise : There is a needs to talents
     * options : ["shortage","operation","impression","disadvantage"]
     * esplit : [{"value":"There","isshow":"1"},{"value":"is","isshow":"1"},{"value":"a","isshow":"1"},{"value":"needs","isshow":"1"},{"value":"to","isshow":"1"},{"value":"talents","isshow":"1"}]
     */

    public int id;
    public long point;
    public String exercise;
    public String aurl;
    public List<EngSpecVideoEsp> esplit;
    public String[] options;
    public boolean isAleadyShow;//判断是否已经展示了答案
}
