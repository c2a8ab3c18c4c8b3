/*
 * Combines the contact, goods, remind and news sections into one object; any section not filled
 * stays null.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class ClassesDynaRes {

//<= 校园教学组

    public ClassesDynaContact classes;
//<= 商品信息，班级是否关联，是否购买

    public ClassesPlanGoods goods;
//<= 班级通知信息

    public ClassedRemind remind;

    public ClassesDynaNewsEntity news;

}
