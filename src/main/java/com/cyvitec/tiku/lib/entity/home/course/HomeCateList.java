package com.cyvitec.tiku.lib.entity.home.course;

/**
 * cnums counts bound textbooks and unums counts bound questions.
 */
public class HomeCateList {

    /** 分类id */
    public String id;

    /** 封面图 */
    public String onpic;

    /** 标题 */
    public String title;

    /** 摘要 */
    public String intro;

    /** 已绑定课本数 */
    public int cnums;

    /** 已绑定题目数 */
    public int unums;

    /** 单课地址 */
    public String url;

}
