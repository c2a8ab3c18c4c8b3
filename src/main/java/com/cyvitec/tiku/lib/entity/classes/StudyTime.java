/*
 * Three string fields; StudyPlan.cycle holds a list of these.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class StudyTime {
    public String name;
    public String num;
    public String etime;
}
