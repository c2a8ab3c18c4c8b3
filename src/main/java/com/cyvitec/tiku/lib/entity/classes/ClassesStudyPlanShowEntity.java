package com.cyvitec.tiku.lib.entity.classes;

import com.cyvitec.tiku.lib.entity.ClassesCourseTaskEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A study plan with its weeks and days, from classes/plan/show.
 */
public class ClassesStudyPlanShowEntity {
    public int id;
    public String title;
    /**
     * 1 when the plan is complete.
     */
    public int state;
    /**
     * Start and end in seconds.
     */
    public long stime;
    public long etime;
    /**
     * Number of lessons and of weeks.
     */
    public int cnums;
    public int weeks;
    private List<ListBean> list;

    /**
     * Never null.
     */
    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * One week of the plan.
     */
    public static class ListBean {
        public String title;
        private int weekly;
        private List<DaysBean> days;

        /**
         * Number of the week, from 1.
         */
        public int getWeekly() {
            return weekly;
        }

        /**
         * Never null.
         */
        public List<DaysBean> getDays() {
            if (days == null) {
                days = new ArrayList<>();
            }
            return days;
        }

        /**
         * One day of a week. first and end are set on the client to round the first and last row
         * of the week.
         */
        public static class DaysBean {
            /**
             * yyyy-MM-dd
             */
            public String date;
            public List<ClassesCourseTaskEntity> tasklist = new ArrayList<>();
            private transient boolean isFirst;
            private transient boolean isEnd;

            public boolean isFirst() {
                return isFirst;
            }

            public void setFirst(boolean first) {
                isFirst = first;
            }

            public boolean isEnd() {
                return isEnd;
            }

            public void setEnd(boolean end) {
                isEnd = end;
            }
        }
    }
}
