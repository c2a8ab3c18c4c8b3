/*
 * One phrase entry from WordInfo.elist: name, pinyin forms, explanation, url and type.
 */
package com.garrora.qingke.sdkmod.moe.entity;

public class WordZCInfo {
    public String type;
    public String tpinyin;
    public String id;
    public String aurl;
    public String name;
    public String explain;//释义
    public String pinyin;
}
