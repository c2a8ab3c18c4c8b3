/*
 * Award summary for a week, with its own fields and a nested list of ClassesPlanOtherawards.
 */
package com.cyvitec.tiku.lib.entity.classes.plan;

import java.util.List;

public class ClassesPlanDetailOtherawards {
    public String pic;
    public int state;
    public int type;
    public int nums;
    public int style;
    public List<ClassesPlanOtherawards> list;
}
