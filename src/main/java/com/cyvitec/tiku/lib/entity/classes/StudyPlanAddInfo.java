/*
 * Two string fields, eday and classesid, carried as StudyPlanAddRes.info.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class StudyPlanAddInfo {
    public String eday;
    public String classesid;
}
