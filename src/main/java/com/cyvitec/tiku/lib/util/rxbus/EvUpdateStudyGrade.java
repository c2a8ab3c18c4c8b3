/*
 * Carries a grade id string in a public field named grade.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvUpdateStudyGrade {
    public EvUpdateStudyGrade(String gId) {
        grade = gId;
    }

    public String grade;
}
