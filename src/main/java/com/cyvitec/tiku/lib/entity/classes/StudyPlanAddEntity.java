/*
 * Title and icon string pair; StudyPlanAddRes holds a list of these.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class StudyPlanAddEntity {
 public String title;
 public String icon;
}
