package com.cyvitec.tiku.lib.entity.home;

/**
 * sex uses codes 0, 1 and 2. grade is numeric, while year and gradename are text.
 */
public class Info {

    /** 用户id */
    public String uid;

    /** 昵称 */
    public String uname;

    /** 年级 */
    public String year;

    /** 学校 */
    public String schname;

    /** 年级id */
    public int grade;

    /** 性别【0-保密 1-男 2-女】 */
    public int sex;

    /** 同学币 */
    public int credits;

    /** 成绩【新用户练习分析使用】 */
    public int scores;

    public String gradename;

}
