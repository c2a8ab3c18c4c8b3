/*
 * Study analysis response with one ItemStudyAnalysis per class entry; counts and rates such as
 * loginrate and taskrate arrive as Strings, so parsing and formatting fall to the caller.
 */
package com.cyvitec.tiku.lib.entity.newclasses.teacher;

import java.util.List;

/**
 * 学情分析 数据
 */
public class StudySituationAnalysisRes {
    public List<ItemStudyAnalysis> list;

    public static class ItemStudyAnalysis {
        public String id;
        public String name;
        public String realnum;
        public String loginrate;
        public String loginavgtime;
        public String tasknum;
        public String taskfinnum;
        public String taskrate;
    }
}
