package com.cyvitec.tiku.lib.entity.classes;

import java.util.List;

/**
 * Days of a date range that hold planned lessons, for marking the calendar.
 */
public class ClassesCalendarSchemeEntity {
    /**
     * 1 when the user has a study plan.
     */
    public int isplan;
    public List<DayBean> days;

    public static class DayBean {
        /**
         * yyyy-MM-dd
         */
        public String date;
        /**
         * 1 when every lesson of the day is finished.
         */
        public int state;
    }
}
