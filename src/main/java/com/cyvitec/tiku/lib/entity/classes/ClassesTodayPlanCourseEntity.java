package com.cyvitec.tiku.lib.entity.classes;

/**
 * A lesson planned for the selected day.
 */
public class ClassesTodayPlanCourseEntity {
    public String name;
    /**
     * Percent learned, 0 to 100.
     */
    public int progress;
    /**
     * 1 when finished.
     */
    private int state;
    public int cid;
    public String type;
    /**
     * Link that opens the lesson.
     */
    public String url;

    public int getState() {
        return state;
    }
}
