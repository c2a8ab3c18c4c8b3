/*
 * Character detail payload on NodeBaseData: name, pinyin, radical, stroke order and structure
 * strings, url strings, definition and sentence lists, and a list of WordZCInfo phrase entries.
 */
package com.garrora.qingke.sdkmod.moe.entity;

import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;

import java.util.List;

public class WordInfo extends NodeBaseData {
    public List<String> eplist;//字释义列表
    public List<String> qlist;//句子字符串
    public String aurl;
    public String onpic;
    public String name;
    public String pinyin;
    public String vurl;
    public String id;
    public List<WordZCInfo> elist;//词组列表
    public String radical;//部首
    public String lstate;
    public String tpinyin;
    public String planid;
    public String stnums;//笔顺
    public String struct;//结构
}
