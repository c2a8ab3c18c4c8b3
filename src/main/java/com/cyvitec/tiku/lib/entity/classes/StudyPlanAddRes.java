/*
 * Pairs a list of StudyPlanAddEntity items with one StudyPlanAddInfo.
 */
package com.cyvitec.tiku.lib.entity.classes;

import java.util.List;

public class StudyPlanAddRes {
    public List<StudyPlanAddEntity> list;
    public StudyPlanAddInfo info;
}
