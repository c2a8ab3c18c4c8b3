/*
 * Public-field holder for one article entry: content, descinfo, rawid, evaluation sentences and
 * pinyin forms.
 */
package com.garrora.qingke.sdkmod.moe.entity;

public class CourseArticle {
    public String content;
    public String descinfo;
    public int rawid;
    public String neval;//课文评测句子
    public String pinyin;//课文拼音
    public String newcontent;//课文带拼音
}
