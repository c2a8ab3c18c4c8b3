package com.cyvitec.tiku.lib.entity.classes;

import java.util.ArrayList;
import java.util.List;

/**
 * The lessons planned for one day, grouped by subject.
 */
public class ClassesTodayPlanBean {
    private String grade;
    private List<ListBean> list;

    public String getGrade() {
        return grade;
    }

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
     * The day's lessons of one subject.
     */
    public static class ListBean {
        private String title;
        /**
         * Link of the subject's map.
         */
        private String durl;
        /**
         * 1 when every lesson of the subject is finished.
         */
        private int allstate;
        private List<ClassesTodayPlanCourseEntity> list;

        public String getTitle() {
            return title;
        }

        public String getDurl() {
            return durl;
        }

        public int getAllstate() {
            return allstate;
        }

        /**
         * Never null.
         */
        public List<ClassesTodayPlanCourseEntity> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }
    }
}
