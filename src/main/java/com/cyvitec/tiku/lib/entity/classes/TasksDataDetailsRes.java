/*
 * Response holding a list of TasksDataDetails rows, each with string fields and its own list of
 * TaskSubjectDetails under answer.
 */
package com.cyvitec.tiku.lib.entity.classes;

import java.util.List;

public class TasksDataDetailsRes {
    public List<TasksDataDetails> list;

    public static class TasksDataDetails {
        public String studytime;
        public String coursename;
        public String url;
        public List<TaskSubjectDetails> answer;
    }

    public static class TaskSubjectDetails {
        public String url;
        public String correct;

    }
}
