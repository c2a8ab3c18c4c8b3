/*
 * Models a student's study task detail: overall state strings, finish counts, a completion summary
 * in finishdetail, and one StudentTaskDetailsItem per course in list. Flags arrive as strings. The
 * helper methods turn them into booleans by comparing with "1" through TextUtils.equals, which
 * gives false when the field is null. isTaskDelete instead reads the integer state.
 */
package com.cyvitec.tiku.lib.entity.newclasses.student;

import android.text.TextUtils;

import java.util.List;

public class StudentStudyTaskDetailsRes {

    /**
     * 任务已完成
     **/
    public static final String STUDENT_TASKS_TATE_COMPLETED = "1";

    /**
     * Shared by isCompleted and isViewButton as the value meaning yes.
     */
    private static final String STUDENT_TASKS_VIEW_BUTTON = "1";

    /**
     * taskstate : 1
     * isviewbutton : 0
     * finishnum : 100
     * counsernum : 100
     * finishdetail : {"finishedtime":"2018-07-26","studytimes":"4","zannum":"4","zanuniquekey":"数学20180804"}
     */

    public String taskstate;
    public String isviewbutton;
    public String finishnum;
    public String counsernum;
    public StudentTaskCompletedInfo finishdetail;
    public List<StudentTaskDetailsItem> list;

    public int state;


    /**
     * If the response has no state key, state stays 0 and the task counts as deleted.
     */
    public boolean isTaskDelete() {
        return state == 0;
    }

    /**
     * True only when taskstate is exactly "1"; "0", other text or null give false.
     */
    public boolean isCompleted() {
        return TextUtils.equals(STUDENT_TASKS_VIEW_BUTTON, taskstate);
    }

    /**
     * True only when isviewbutton is "1"; the sample value "0" gives false.
     */
    public boolean isViewButton() {
        return TextUtils.equals(STUDENT_TASKS_VIEW_BUTTON, isviewbutton);
    }

    /**
     * The completion summary keeps its date, study count, praise count and praise key all as
     * strings.
     */
    public static class StudentTaskCompletedInfo {
        /**
         * finishedtime : 2018-07-26
         * studytimes : 4
         * zannum : 4
         * zanuniquekey : 数学20180804
         */

        public String finishedtime;
        public String studytimes;
        public String zannum;
        public String zanuniquekey;
    }

    public static class StudentTaskDetailsItem {
        /**
         * courseid : 343
         * isfinished : 1
         * coursename : 化学2/4五一路
         * inctime : 21:48
         * answerRight : 134
         * lprogress : 1
         * taskendtime : 2018-07-30
         * packetid : 16181723
         * finishedtime : 2018-08-11
         * rightRatio : 56%
         * answerTotal : 239
         * studyNodeNum : 0
         * nodeVideoTotal : 22
         */

        public String courseid;
        public String isfinished;
        public String coursename;
        public String inctime;
        public String answerRight;
        public String lprogress;
        public String taskendtime;
        public String packetid;
        public String finishedtime;
        /**
         * Kept as text; the sample value carries a percent sign, so it must be parsed before any
         * arithmetic.
         */
        public String rightRatio;
        public String answerTotal;
        public String studyNodeNum;
        public String nodeVideoTotal;
        public String url;

        /**
         * True only when isfinished is "1", with the same null handling as isCompleted.
         */
        public boolean isTaskFinish() {
            return TextUtils.equals(StudentStudyTaskDetailsRes.STUDENT_TASKS_TATE_COMPLETED, isfinished);
        }
    }
}
