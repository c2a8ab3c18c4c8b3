/*
 * Combines one StudyPlanInfo header with the StudyPlan entries held in task.
 */
package com.cyvitec.tiku.lib.entity.classes;

import java.util.List;

public class StudyPlanRes {
    public StudyPlanInfo info;
    public List<StudyPlan> task;
}
