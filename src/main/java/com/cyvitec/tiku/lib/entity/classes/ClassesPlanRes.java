/*
 * Aggregates a plan page: goods, info, users, progress, group, and the plan list with its total.
 */
package com.cyvitec.tiku.lib.entity.classes;

import java.util.List;

public class ClassesPlanRes {

    public ClassesPlanGoods goods;
//    users":[非小组成员在使用]
//    total":学习人数
//    user":用户基本信息}],

    public ClassPlanInfo info;

    public ClassesPlanUser users;
    public ClassesPlanProgress progress;

    public ClassesPlanGroup group;

    public List<ClassesPlanList> list;

    public int total;
}
