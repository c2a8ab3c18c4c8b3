/*
 * Describes a plan group: member count, ids, totals, the ClassesTeamItem members, the
 * ClassesTeamAwards state and the addplan flag.
 */
package com.cyvitec.tiku.lib.entity.classes;

import java.util.List;

public class ClassesPlanGroup {

    public int inusers;

    public String planwid;

    public int id;

    public int total;

    public int receive;

    public List<ClassesTeamItem> list;

    public ClassesTeamAwards awards;

    /**
     * 是否可以添加班级成员
     * 1：可添加  0：不可以
     */
    public int addplan;
}
