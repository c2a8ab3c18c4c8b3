/*
 * Holds a goods id, the subject cid, grade and an integer subject type.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class ClassesPlanGoods {

    public String id;

    public String cid;

    public String grade;

    //学科类型 0：语文数学    1：英语
    public int type;
}
