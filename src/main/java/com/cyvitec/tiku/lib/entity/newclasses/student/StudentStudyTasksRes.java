/*
 * Holds one page of a student's study tasks. Each StudentTaskItem keeps its counts, times and ids
 * as strings and lists its praise entries in zanlist.
 */
package com.cyvitec.tiku.lib.entity.newclasses.student;

import java.util.List;

public class StudentStudyTasksRes {

    public int skip;
    public int total;
    public int psize;
    public List<StudentTaskItem> list;

    public static class StudentTaskItem {

        public String id;
        public String classid;
        public String name;
        public String utime;
        public String taskcoursenum;
        public String taskexcoursenum;
        public String tasknum;
        public String ctime;
        public String finishnum;
        public String expnum;
        public String etime;
        public String zannum;
        public String teaid;
        public String state;
        public String stuid;
        public String teachername;
        public String coursenum;
        /**
         * Reuses StudentPraiseItemEntry, the same entry shape that StudentPraiseListRes pages
         * through.
         */
        public List<StudentPraiseItemEntry> zanlist;

    }
}
