package com.cyvitec.tiku.lib.entity.classes;

/**
 * A study plan in the plan management list.
 */
public class ClassStudyPlanEntity {
    public String planid;
    public String name;
    public String pic;
    /**
     * Page of the plan.
     */
    public String url;
    /**
     * Lessons planned for today.
     */
    public int tnums;
    /**
     * Lessons done and lessons in all.
     */
    public int dnums;
    public int cnums;
    /**
     * Percent done, 0 to 100.
     */
    public int progress;
}
