/*
 * Top-level plan detail reply: a Long current time, the plan info, the list of weeks and a group.
 */
package com.cyvitec.tiku.lib.entity.classes.plan;

import com.cyvitec.tiku.lib.entity.classes.ClassesPlanGroup;

import java.util.List;

public class ClassesPlanDetialRes {
    public Long curtime;
    public ClassesPlanDetailInfo info;
    public List<ClassesPlanDetailWeek> week;
    public ClassesPlanGroup group;
}
