/*
 * Holds uid and grade strings, an int has_click flag and a long btime.
 */
package com.cyvitec.tiku.lib.entity.game;

public class GameDotEntity {

    /**
     * 接口信息
     */
    public String uid;
    public String grade;
    /**
     * 是否已经点亮，默认否
     */
    public int has_click;


    public long btime;
}
